/*
 * Registers the certification group's one route, the recognition activity, in the atlas the router
 * passes in when it loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solsavio.certification.activity.RecognitionActivity;

import java.util.Map;

/**
 * Registers every route of the "certification" group, in the form of ARouter$$Group$$account.
 */
public class ARouter$$Group$$certification implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the third argument repeats the path in lower case; the
    // group name matches this class's key in the root table.
    atlas.put("/certification/RecognitionActivity", RouteMeta.build(RouteType.ACTIVITY, RecognitionActivity.class, "/certification/recognitionactivity", "certification", null, -1, -2147483648));
  }
}
