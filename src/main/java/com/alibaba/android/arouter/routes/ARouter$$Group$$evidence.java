package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solsavio.evidence.activity.EvidenceSearchActivity;
import com.solsavio.evidence.activity.EvidenceShowActivity;
import com.solsavio.evidence.activity.EvidenceSubmitActivity;
import com.solsavio.evidence.activity.MultiPicPayActivity;

import java.util.Map;

/**
 * Registers every route of the "evidence" group, in the form of ARouter$$Group$$account.
 */
public class ARouter$$Group$$evidence implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/evidence/EvidenceShowActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceShowActivity.class, "/evidence/evidenceshowactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/EvidenceSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceSubmitActivity.class, "/evidence/evidencesubmitactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/EvidenceSearchActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceSearchActivity.class, "/evidence/evidencesearchactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/MultiPicPayActivity", RouteMeta.build(RouteType.ACTIVITY, MultiPicPayActivity.class, "/evidence/multipicpayactivity", "evidence", null, -1, -2147483648));
  }
}
