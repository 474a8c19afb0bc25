package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

import java.util.List;

final class RankListCallback
  implements Callback
{
  final LeaderboardScreen outer;
  
  RankListCallback(LeaderboardScreen outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void onResult(BmobResult result)
  {
    // On failure or null data, pendingUsers is left unchanged, so the loading icon stays visible.
    if ((result.success) && (result.data != null)) {
      this.outer.pendingUsers = ((List)result.data);
    }
  }
}
