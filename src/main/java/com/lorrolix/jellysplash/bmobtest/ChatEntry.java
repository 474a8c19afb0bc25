/*
 * Holds a chat message and its unread count for MessagesPanel; message starts null and must be set
 * before use.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.socialize.bmob.entity.ChatMessage;

final class ChatEntry
{
  ChatMessage message = null;
  int unreadCount = 0;
  final MessagesPanel outer;
  
  ChatEntry(MessagesPanel outer)
  {
    this.outer = outer;
  }
}
