/*
 * Turns an XML string into a tree of entry objects whose fields hold the attribute values as
 * unparsed strings. parse reads the document with libGDX's XmlReader and hands the root element to
 * parseGroup, which treats it as a group. For each child element, parseGroup picks an entry type
 * by tag name, copies the shared attributes through applyBaseAttributes and then the attributes
 * specific to that type, and appends the entry to the group in document order. Nested Group tags
 * recurse, so the entry tree has the same nesting as the XML.
 */
package com.lorrolix.common.uiediter;

import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.uiediter.entry.EntryBase;
import com.lorrolix.common.uiediter.entry.EntryGroup;
import com.lorrolix.common.uiediter.entry.EntryImage;
import com.lorrolix.common.uiediter.entry.EntryImageButton;
import com.lorrolix.common.uiediter.entry.EntryLabel;
import com.lorrolix.common.uiediter.entry.EntryLocalizableImage;
import com.lorrolix.common.uiediter.entry.EntryLocalizableImageButton;
import com.lorrolix.common.uiediter.entry.EntryLocalizableLabel;
import com.lorrolix.common.uiediter.entry.EntryNumberGroup;
import com.lorrolix.common.uiediter.entry.EntryTextImageButton;

public final class UiEntryParser {

	/**
	 * The element passed in becomes an EntryGroup whatever its own tag name is, which is how the
	 * root element is handled. Child tags are matched by exact, case-sensitive name, and a tag
	 * matching none of the branches is dropped together with everything under it. For example,
	 * <Group><Image img="a"/><Foo/></Group> yields a group holding one EntryImage.
	 */
	private static EntryGroup parseGroup(XmlReader.Element e){
		EntryGroup root = new EntryGroup();		
		applyBaseAttributes(root,e);
		
		int childCount = e.getChildCount();
		// Children are visited by index, so the group's child list keeps the XML order.
		for(int i = 0; i < childCount ; ++ i){
			XmlReader.Element child = e.getChild(i);
			if("Group".equals(child.getName())){
				// Recursion builds nested groups to any depth, with no limit on how deep it goes.
				EntryGroup group = parseGroup(child);
				root.addChild(group);
			}else if("Image".equals(child.getName())){
				EntryImage image = new EntryImage();
				applyBaseAttributes(image,child);												
				// getAttribute(name, null) returns null for a missing attribute, so a setter runs
				// only when the attribute is present and a missing one leaves the field null.
				if(child.getAttribute("img",null)!=null)
					image.setDrawable(child.getAttribute("img"));
				if(child.getAttribute("color",null)!=null)
					image.setColor(child.getAttribute("color"));				
				root.addChild(image);
			}else if("LocalizableImage".equals(child.getName())){
				// This branch reads img but not color, so a color attribute on a LocalizableImage
				// is ignored.
				EntryLocalizableImage image = new EntryLocalizableImage();
				applyBaseAttributes(image,child);												
				if(child.getAttribute("img",null)!=null)
					image.setDrawable(child.getAttribute("img"));
				root.addChild(image);
			}else if("ImageButton".equals(child.getName())){
				EntryImageButton button = new EntryImageButton();
				applyBaseAttributes(button,child);												
				if(child.getAttribute("up",null)!=null)
					button.setImageUp(child.getAttribute("up"));
				if(child.getAttribute("down",null)!=null)
					button.setImageDown(child.getAttribute("down"));
				if(child.getAttribute("checked",null)!=null)
					button.setImageChecked(child.getAttribute("checked"));				
				root.addChild(button);
			}else if("LocalizableImageButton".equals(child.getName())){
				EntryLocalizableImageButton button = new EntryLocalizableImageButton();
				applyBaseAttributes(button,child);												
				if(child.getAttribute("up",null)!=null)
					button.setImageUp(child.getAttribute("up"));
				if(child.getAttribute("down",null)!=null)
					button.setImageDown(child.getAttribute("down"));
				if(child.getAttribute("checked",null)!=null)
					button.setImageChecked(child.getAttribute("checked"));				
				root.addChild(button);
			}else if("TextImageButton".equals(child.getName())){
				// Reads the same up, down and checked images as ImageButton, plus font, text and
				// color.
				EntryTextImageButton button = new EntryTextImageButton();
				applyBaseAttributes(button,child);												
				if(child.getAttribute("up",null)!=null)
					button.setImageUp(child.getAttribute("up"));
				if(child.getAttribute("down",null)!=null)
					button.setImageDown(child.getAttribute("down"));
				if(child.getAttribute("checked",null)!=null)
					button.setImageChecked(child.getAttribute("checked"));	
				if(child.getAttribute("font",null)!=null)
					button.setFont(child.getAttribute("font"));	
				if(child.getAttribute("text",null)!=null)
					button.setText(child.getAttribute("text"));		
				if(child.getAttribute("color",null)!=null)
					button.setColor(child.getAttribute("color"));	
				root.addChild(button);
			}else if("Label".equals(child.getName())){
				EntryLabel label = new EntryLabel();
				applyBaseAttributes(label, child);
				if(child.getAttribute("font",null)!=null)
					label.setFont(child.getAttribute("font"));	
				if(child.getAttribute("text",null)!=null)
					label.setText(child.getAttribute("text"));	
				if(child.getAttribute("color",null)!=null)
					label.setColor(child.getAttribute("color"));	
				// Only Label reads size; LocalizableLabel below reads key instead of text and has
				// no size.
				if(child.getAttribute("size",null)!=null)
					label.setSize(child.getAttribute("size"));	
				root.addChild(label);
			}else if("LocalizableLabel".equals(child.getName())){
				EntryLocalizableLabel label = new EntryLocalizableLabel();
				applyBaseAttributes(label, child);
				if(child.getAttribute("font",null)!=null)
					label.setFont(child.getAttribute("font"));	
				if(child.getAttribute("key",null)!=null)
					label.setKey(child.getAttribute("key"));	
				if(child.getAttribute("color",null)!=null)
					label.setColor(child.getAttribute("color"));	
				root.addChild(label);
			}else if("NumberGroup".equals(child.getName())){
				// These values are stored as the raw attribute strings; nothing here checks or
				// converts them to numbers.
				EntryNumberGroup gp = new EntryNumberGroup();
				applyBaseAttributes(gp, child);
				if(child.getAttribute("img",null)!=null)
					gp.setImg(child.getAttribute("img"));	
				if(child.getAttribute("numberWidth",null)!=null)
					gp.setNumberWidth(child.getAttribute("numberWidth"));	
				if(child.getAttribute("numberHeight",null)!=null)
					gp.setNumberHeight(child.getAttribute("numberHeight"));	
				if(child.getAttribute("numberDistance",null)!=null)
					gp.setNumberDistance(child.getAttribute("numberDistance"));	
				root.addChild(gp);
			}
		}
		
		return root;
	}
	/**
	 * XmlReader throws on malformed XML, so a failed parse produces an exception rather than a
	 * partial tree.
	 */
	public static EntryGroup parse(String xml) {		
		XmlReader.Element e = new XmlReader().parse(xml);
		return parseGroup(e);
	}

	/**
	 * Every branch calls this before the type-specific setters, and it is also applied to the
	 * root. The attributes w and h are stored as width and height; the other names match their
	 * fields.
	 */
	private static void applyBaseAttributes(EntryBase entry,
			XmlReader.Element child) {
		if(child.getAttribute("id",null)!=null)
			entry.setId(child.getAttribute("id"));
		if(child.getAttribute("w",null)!=null)
			entry.setWidth(child.getAttribute("w"));
		if(child.getAttribute("h",null)!=null)
			entry.setHeight(child.getAttribute("h"));
		if(child.getAttribute("x",null)!=null)
			entry.setX(child.getAttribute("x"));
		if(child.getAttribute("y",null)!=null)
			entry.setY(child.getAttribute("y"));
		if(child.getAttribute("visible",null)!=null)
			entry.setVisible(child.getAttribute("visible"));
		if(child.getAttribute("scale",null)!=null)
			entry.setScale(child.getAttribute("scale"));
	}

}
