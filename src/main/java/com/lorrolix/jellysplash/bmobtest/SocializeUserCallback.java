/*
 * Hands a fetched user to its ChatMessageRow for the next act call; failed results or null data
 * leave the row unchanged, with its placeholder head and sender name.
 */
package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;
import com.lorrolix.socialize.bmob.entity.SocializeUser;

final class SocializeUserCallback
  implements Callback
{
  final ChatMessageRow outer;
  
  SocializeUserCallback(ChatMessageRow outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void onResult(BmobResult result)
  {
    if ((result.success) && (result.data != null))
    {
      this.outer.pendingUserUpdate = true;
      this.outer.user = ((SocializeUser)result.data);
    }
  }
}
