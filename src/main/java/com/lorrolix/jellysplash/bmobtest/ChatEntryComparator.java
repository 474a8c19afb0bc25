/*
 * Orders ChatEntry objects by their messages' creation-time strings through
 * MessagesPanel.compareDates; both entries need a non-null message, or the comparison throws a
 * NullPointerException.
 */
package com.lorrolix.jellysplash.bmobtest;

import java.util.Comparator;

final class ChatEntryComparator
  implements Comparator
{
  final MessagesPanel outer;
  
  ChatEntryComparator(MessagesPanel outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final int compare(Object o1, Object o2)
  {
    ChatEntry a = (ChatEntry)o1;
    ChatEntry b = (ChatEntry)o2;
    String date1 = a.message.getCreatedAt();
    String date2 = b.message.getCreatedAt();
    return this.outer.compareDates(date1, date2);
  }
}
