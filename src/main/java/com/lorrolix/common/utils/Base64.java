/*
 * Converts between text and Base64 using the standard A–Z, a–z, 0–9, '+', '/' alphabet with '='
 * padding. The static block fills two lookup tables once, and encode and decodeToBytes both read
 * them. encode turns the string's bytes into 4-char groups, breaks lines every 76 chars and ends
 * with a newline. decode removes spaces, tabs and line breaks, rebuilds the bytes and then the
 * string, and returns null instead of throwing when the input is malformed.
 */
package com.lorrolix.common.utils;

public final class Base64 {
	private final static char[] encodeTable;//编码索引信息
	private final static byte[] decodeTable;//解码索引信息
	static {// 初始化编码和解码索引信息
		int i;
		// The table has 255 slots indexed by char code, so only chars below 255 can be looked up.
		// Every slot starts at -1, which isBase64 reads as outside the alphabet; '=' and
		// whitespace keep that value.
		decodeTable = new byte[255];
		for (i = 0; i < 255; i++) {
			decodeTable[i] = (byte) (-1);
		}
		// Letters and digits map to 0–25, 26–51 and 52–61, e.g. 'C' gives 2, 'c' gives 28 and '2'
		// gives 54. encodeTable below is the exact inverse.
		for (i = 'Z'; i >= 'A'; i--) {
			decodeTable[i] = (byte) (i - 'A');
		}
		for (i = 'z'; i >= 'a'; i--) {
			decodeTable[i] = (byte) (i - 'a' + 26);
		}
		for (i = '9'; i >= '0'; i--) {
			decodeTable[i] = (byte) (i - '0' + 52);
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		// 初始化编码信息
		encodeTable = new char[64];
		for (i = 0; i <= 25; i++)
			encodeTable[i] = (char) ('A' + i);

		for (i = 26; i <= 51; i++) {
			encodeTable[i] = (char) ('a' + i - 26);
		}

		for (i = 52; i <= 61; i++) {
			encodeTable[i] = (char) ('0' + i - 52);
		}

		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}
	// 编码，每76个字符换行，结果以换行符结尾
	public static String encode(String inData) {
		// Uses the platform default charset, the same one decode uses to rebuild the String; a
		// null inData throws NullPointerException here.
		byte[] buf = inData.getBytes();
		if (buf == null) {
			return null;
		}
		int li_n, li_remain, li_groups, li_lineLength, li_offset = 0;
		li_n = 8 * buf.length;
		if (li_n == 0) {
			return "";
		}

		// Input is cut into 24-bit groups of three bytes. li_remain is the 0, 8 or 16 bits left
		// over, and li_n becomes the count of 4-char groups including one padded group.
		li_remain = li_n % 24;
		li_groups = li_n / 24;
		li_n = li_remain == 0 ? li_groups : li_groups + 1;

		// Each line holds 19 groups (76 chars) plus one newline. Example: 100 bytes give 33 full
		// groups, remainder 8 and li_n 34, so lines = 33/19+1 = 2 and the array has 138 chars: 19
		// groups and a newline, then 14 groups, one '==' group and the final newline.
		li_lineLength = (li_n - 1) / 19 + 1; // 行数，每行占一个换行符
		char[] chars = new char[4 * li_n + li_lineLength];

		byte lb_b1, lb_b2, lb_t1, lb_t2, lb_t3;
		byte lb_s1, lb_s2, lb_s3;
		int li_tmp, li_groupCt;

		int i = 0;
		li_tmp = 0; // 已编码的完整组数
		int k = 0;
		// 三个字节为一组，对该组字节进行编码
		while (i < li_lineLength - 1) {
			// Only the first li_lineLength-1 lines are written here, each with exactly 19 groups,
			// so this loop never reads past the last full group.
			li_groupCt = 0;
			while (li_groupCt < 19) { // 76 chars per line
				lb_s1 = buf[k++];
				lb_s2 = buf[k++];
				// Java bytes are signed, so for high-bit bytes the code below XORs away the copied
				// sign bits after the arithmetic shift: 0xF0 (-16) >> 2 is -4, and -4 ^ (byte)0xC0
				// gives 60, the same as unsigned 0xF0 >> 2.
				lb_s3 = buf[k++];
				// 取得第二个字节的低4位
				lb_b1 = (byte) (lb_s2 & 0x0000000F);
				// 取得第一个字节的低2位
				lb_t1 = (byte) (lb_s1 & 0x00000003);
				// 取得第一个字节的高6位
				lb_t2 = ((lb_s1 & (byte) 0x80) == (byte) 0x00) ? (byte) (lb_s1 >> 2)
						: (byte) ((lb_s1 >> 2) ^ (byte) 0xC0);
				// 取得第二个字节的高4位
				lb_t3 = ((lb_s2 & (byte) 0x80) == (byte) 0x00) ? (byte) (lb_s2 >> 4)
						: (byte) ((lb_s2 >> 4) ^ (byte) 0xF0);
				// 取得第三个字节的高2位
				lb_b2 = ((lb_s3 & (byte) 0x80) == (byte) 0x00) ? (byte) (lb_s3 >> 6)
						: (byte) ((lb_s3 >> 6) ^ (byte) 0xFC);
				// 生成字符信息
				chars[li_offset++] = encodeTable[lb_t2];
				// The second char joins byte 1's low 2 bits with byte 2's high 4. The third joins
				// byte 2's low 4 with byte 3's high 2, and the fourth takes byte 3's low 6 bits.
				chars[li_offset++] = encodeTable[lb_t3 | (lb_t1 << 4)];
				chars[li_offset++] = encodeTable[lb_b2 | (lb_b1 << 2)];
				chars[li_offset++] = encodeTable[lb_s3 & 0x3F];
				li_groupCt++;
				li_tmp++;
			}
			chars[li_offset++] = '\n';
			i++;
		} // 对剩余的完整组进行编码
		// Writes the full groups of the last line with no newline; li_tmp already counts the
		// groups the line loop wrote.
		while (li_tmp < li_groups) {
			lb_s1 = buf[k++];
			lb_s2 = buf[k++];
			lb_s3 = buf[k++];
			// 取得第二个字节的低4位
			lb_b1 = (byte) (lb_s2 & 0x0000000F);
			// 取得第一个字节的低2位
			lb_t1 = (byte) (lb_s1 & 0x00000003);
			// 取得第一个字节的高6位
			lb_t2 = ((lb_s1 & (byte) 0x80) == (byte) 0x00) ? (byte) (lb_s1 >> 2)
					: (byte) ((lb_s1 >> 2) ^ (byte) 0xC0);
			// 取得第二个字节的高4位
			lb_t3 = ((lb_s2 & (byte) 0x80) == (byte) 0x00) ? (byte) (lb_s2 >> 4)
					: (byte) ((lb_s2 >> 4) ^ (byte) 0xF0);
			// 取得第三个字节的高2位
			lb_b2 = ((lb_s3 & (byte) 0x80) == (byte) 0x00) ? (byte) (lb_s3 >> 6)
					: (byte) ((lb_s3 >> 6) ^ (byte) 0xFC);
			// 生成字符信息
			chars[li_offset++] = encodeTable[lb_t2];
			chars[li_offset++] = encodeTable[lb_t3 | (lb_t1 << 4)];
			chars[li_offset++] = encodeTable[lb_b2 | (lb_b1 << 2)];
			chars[li_offset++] = encodeTable[lb_s3 & 0x3F];
			li_tmp++;
		}
		// 判断不足3个字节，并填充"=号"
		if (li_remain == 8) {
			// One leftover byte yields two chars, the second holding its low 2 bits followed by
			// four zero bits, then two '=' pads.
			lb_s1 = buf[k];
			// 取得第一个字节的低2位
			lb_t1 = (byte) (lb_s1 & 0x00000003);
			// 取得第一个字节的高6位
			lb_t2 = ((lb_s1 & (byte) 0x80) == (byte) 0x00) ? (byte) (lb_s1 >> 2)
					: (byte) ((lb_s1 >> 2) ^ (byte) 0xC0);

			// 生成字符信息
			chars[li_offset++] = encodeTable[lb_t2];
			chars[li_offset++] = encodeTable[lb_t1 << 4];
			chars[li_offset++] = '=';
			chars[li_offset++] = '=';
		} else if (li_remain == 16) {
			// Two leftover bytes yield three chars plus one '='; the third char holds byte 2's low
			// 4 bits followed by two zero bits.
			lb_s1 = buf[k];
			lb_s2 = buf[k + 1];
			// 取得第二个字节的低4位
			lb_b1 = (byte) (lb_s2 & 0x0000000F);
			// 取得第一个字节的低2位
			lb_t1 = (byte) (lb_s1 & 0x00000003);
			// 取得第一个字节的高6位
			lb_t2 = ((lb_s1 & (byte) 0x80) == (byte) 0x00) ? (byte) (lb_s1 >> 2)
					: (byte) ((lb_s1 >> 2) ^ (byte) 0xC0);
			// 取得第二个字节的高4位
			lb_t3 = ((lb_s2 & (byte) 0x80) == (byte) 0x00) ? (byte) (lb_s2 >> 4)
					: (byte) ((lb_s2 >> 4) ^ (byte) 0xF0);

			// 生成字符信息
			chars[li_offset++] = encodeTable[lb_t2];
			chars[li_offset++] = encodeTable[lb_t3 | (lb_t1 << 4)];
			chars[li_offset++] = encodeTable[lb_b1 << 2];
			chars[li_offset++] = '=';
		}
		// Fills the last slot of chars, so non-empty input always ends with '\n', even after a
		// shorter last line.
		chars[li_offset] = '\n';

		return new String(chars);
	}

	private static boolean isPadding(char octect) {
		return (octect == '=');
	}

	public static String decode(String encoded) {
		// Builds the String with the platform default charset, matching encode; input that
		// decodeToBytes rejects gives null.
		byte[] bytes = decodeToBytes(encoded);
		return bytes == null ? null : new String(bytes);
	}

	private static boolean isBase64(char octect) {
		return (octect < decodeTable.length && decodeTable[octect] != -1);
	}

	/**
	 * Returns null for null input, a length not a multiple of four after whitespace removal, a
	 * char outside the table, or bad padding. '=' is accepted only in the last two places of the
	 * final quartet.
	 */
	private static byte[] decodeToBytes(String pArray) {
		if (pArray == null) {
			return null;
		}
		// 去掉空白字符
		char[] base64array = pArray.toCharArray();
		int base64Len = 0;// 用于最后数据长度的计算

		if (base64array != null) {
			int base64Count = 0;
			for (char base64Tag : base64array) {
				boolean isEmpty = (base64Tag == ' ' || base64Tag == '\r'
						|| base64Tag == '\n' || base64Tag == '\t');

				if (!isEmpty) {
					// Moves non-whitespace chars to the front of the same array. The write index
					// never passes the read index, so no unread char is overwritten.
					base64array[base64Count++] = base64array[base64Len];
				}
				base64Len++;
			}
			base64Len = base64Count;// 有效的Base64编码的字符数
		} else {
			base64Len = 0;
		}

		if (base64Len % 4 != 0) {// 长度不是4的整数倍当作无效的Base64数据
			return null;
		}

		if (base64Len == 0) {
			return new byte[0];
		}
		// 最后一组未必是3个，最后一个(或两个)"=",可能直接当作结尾去掉了，只不过这部分可能占用一个甚至两个字节
		int bytesLen = base64Len / 4 * 3;
		byte[] bytes = new byte[bytesLen]; // 最多的字节数
		int currentCharPos = 0, remainderPos = 0;

		char octect1, octect2, octect3, octect4;// 四个6位的字符
		byte alum6Bit1, alum6Bit2, alum6Bit3, alum6Bit4; // Base64字符的6位的实际值
		byte tmpAlum8Bit1, tmpAlum8Bit2, tmpAlum8Bit3;// 四个Base64字符所表示的3个字节

		for (int i = 0; i < base64Len / 4 - 1; i++, currentCharPos += 4, remainderPos += 3) {
			octect1 = base64array[currentCharPos];
			octect2 = base64array[currentCharPos + 1];
			octect3 = base64array[currentCharPos + 2];
			octect4 = base64array[currentCharPos + 3];

			if (!isBase64(octect1) || !isBase64(octect2)) {
				return null;
			}
			if (!isBase64(octect3) || !isBase64(octect4)) {
				return null;
			}

			alum6Bit1 = decodeTable[octect1];
			alum6Bit2 = decodeTable[octect2];
			alum6Bit3 = decodeTable[octect3];
			alum6Bit4 = decodeTable[octect4];
			// Six-bit values are 0..63, so these right shifts bring in no sign bits. Byte 1 is all
			// 6 bits of char 1 plus the top 2 bits of char 2.
			tmpAlum8Bit1 = (byte) ((alum6Bit1 << 2) | (alum6Bit2 >> 4));// 第1个six-bit全部都是有效数据，第2个有效数据只有4位
			tmpAlum8Bit2 = (byte) (((alum6Bit2 & 0xf) << 4) | ((alum6Bit3 >> 2) & 0xf));
			tmpAlum8Bit3 = (byte) ((alum6Bit3 << 6) | alum6Bit4);
			bytes[remainderPos] = tmpAlum8Bit1;
			bytes[remainderPos + 1] = tmpAlum8Bit2;
			bytes[remainderPos + 2] = tmpAlum8Bit3;
		}
		// 最后一组处理
		octect1 = base64array[currentCharPos++];
		if (!isBase64(octect1)) {
			return null;
		}

		octect2 = base64array[currentCharPos++];
		if (!isBase64(octect2)) {
			return null;
		}
		alum6Bit1 = decodeTable[octect1];
		alum6Bit2 = decodeTable[octect2];
		// 原始编码可以在没有'='情况下末尾的编码
		octect3 = base64array[currentCharPos++];
		octect4 = base64array[currentCharPos++];
		if (isBase64(octect3) && isBase64(octect4)) {
			alum6Bit3 = decodeTable[octect3];
			alum6Bit4 = decodeTable[octect4];

			tmpAlum8Bit1 = (byte) ((alum6Bit1 << 2) | (alum6Bit2 >> 4));
			tmpAlum8Bit2 = (byte) (((alum6Bit2 & 0xf) << 4) | ((alum6Bit3 >> 2) & 0xf));
			tmpAlum8Bit3 = (byte) ((alum6Bit3 << 6) | alum6Bit4);

			bytes[remainderPos++] = tmpAlum8Bit1;
			bytes[remainderPos++] = tmpAlum8Bit2;
			bytes[remainderPos++] = tmpAlum8Bit3;
			return bytes;
		}

		else if (isPadding(octect3) && isPadding(octect4)) {
			// 2个equal-sign补齐末尾的情况
			if ((alum6Bit2 & 0xf) != 0) // The last 4 bits should be zero
				return null;

			// Keeps the remainderPos full-quartet bytes plus one more. Example: 'TQ==' gives 19
			// and 16; 16 & 0xf is 0, so the byte is (19<<2)|(16>>4) = 77.
			byte[] tmp = new byte[remainderPos + 1];
			System.arraycopy(bytes, 0, tmp, 0, remainderPos);

			tmpAlum8Bit1 = (byte) ((alum6Bit1 << 2) | (alum6Bit2 >> 4));
			tmp[remainderPos] = tmpAlum8Bit1;
			return tmp;
		}

		else if (isBase64(octect3) && isPadding(octect4)) {
			// 1个equal-sign补齐末尾的情况
			alum6Bit3 = decodeTable[octect3];
			if ((alum6Bit3 & 3) != 0) // The last 2 bits should be zero
				return null;

			// Keeps two bytes from the final quartet. The third char's low 2 bits, already checked
			// to be zero, carry no data.
			byte[] tmp = new byte[remainderPos + 2];
			System.arraycopy(bytes, 0, tmp, 0, remainderPos);

			tmpAlum8Bit1 = (byte) ((alum6Bit1 << 2) | (alum6Bit2 >> 4));
			tmpAlum8Bit2 = (byte) (((alum6Bit2 & 0xf) << 4) | ((alum6Bit3 >> 2) & 0xf));
			tmp[remainderPos++] = tmpAlum8Bit1;
			tmp[remainderPos++] = tmpAlum8Bit2;
			return tmp;
		} else {
			// Any other final pattern, such as '=' followed by a data char, rejects the input.
			return null;
		}
	}
}
