package com.lorrolix.jellysplash.bmobtest;

import com.lorrolix.common.BmobResult;
import com.lorrolix.common.Callback;

import java.util.ArrayList;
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
    // On failure pendingUsers is left unchanged, so the loading icon stays visible. An empty
    // page (null data) hands on an empty list, which hides the icon.
    if (result.success) {
      this.outer.pendingUsers = result.data != null ? (List)result.data : new ArrayList();
    }
  }
}
