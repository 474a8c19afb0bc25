/*
 * Orders LatelyChat records by their creation-time strings, delegating to
 * MessagesPanel.compareDates so they sort by the same rule as chat entries.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.socialize.bmob.entity.LatelyChat;

import java.util.Comparator;

final class LatelyChatComparator
  implements Comparator
{
  final MessagesPanel outer;
  
  LatelyChatComparator(MessagesPanel outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final int compare(Object o1, Object o2)
  {
    LatelyChat a = (LatelyChat)o1;
    LatelyChat b = (LatelyChat)o2;
    String date1 = a.getCreatedAt();
    String date2 = b.getCreatedAt();
    return this.outer.compareDates(date1, date2);
  }
}
