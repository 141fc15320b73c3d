/*
 * Adds the seven home-group activity routes to the atlas the router passes in, keyed by path, each
 * RouteMeta carrying the activity class, the lowercased path and the group name "home", which the
 * root table maps to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solsavio.home.activity.NewTipsActivity;
import com.solsavio.home.activity.RecordActivity;
import com.solsavio.home.activity.ScaleActivity;
import com.solsavio.home.activity.ScanActivity;
import com.solsavio.home.activity.TipsActivity;
import com.solsavio.home.activity.VideoTapeActivity;
import com.solsavio.home.activity.WebActivity;

import java.util.Map;

/**
 * Registers every route of the "home" group, in the form of ARouter$$Group$$account. The capture
 * screens with no part in the source (photo, screen recording, black screen) are not listed.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The segment after "/home/" is the activity's simple class name, and callers must use that
    // exact case to match a key.
    atlas.put("/home/NewTipsActivity", RouteMeta.build(RouteType.ACTIVITY, NewTipsActivity.class, "/home/newtipsactivity", "home", null, -1, -2147483648));
    atlas.put("/home/RecordActivity", RouteMeta.build(RouteType.ACTIVITY, RecordActivity.class, "/home/recordactivity", "home", null, -1, -2147483648));
    atlas.put("/home/ScaleActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleActivity.class, "/home/scaleactivity", "home", null, -1, -2147483648));
    atlas.put("/home/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/home/scanactivity", "home", null, -1, -2147483648));
    atlas.put("/home/TipsActivity", RouteMeta.build(RouteType.ACTIVITY, TipsActivity.class, "/home/tipsactivity", "home", null, -1, -2147483648));
    atlas.put("/home/VideoTapeActivity", RouteMeta.build(RouteType.ACTIVITY, VideoTapeActivity.class, "/home/videotapeactivity", "home", null, -1, -2147483648));
    atlas.put("/home/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/home/webactivity", "home", null, -1, -2147483648));
  }
}
