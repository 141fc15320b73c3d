/*
 * Adds the fourteen evidence-group routes to the atlas the router passes in, each an activity
 * keyed by its mixed-case path. The root table maps the "evidence" group name to this class. Each
 * RouteMeta is built from the route type, the destination class, the lowercased path, the group
 * name, no parameter types and the same two trailing values. Only these fourteen keys are written,
 * so any path in this group without an entry here has no destination.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solsavio.evidence.activity.EvidenceSearchActivity;
import com.solsavio.evidence.activity.EvidenceShowActivity;
import com.solsavio.evidence.activity.EvidenceSubmitActivity;
import com.solsavio.evidence.activity.MultiPicPayActivity;
import com.solsavio.evidence.activity.AudioVisualActivity;
import com.solsavio.evidence.activity.CertificateActivity;
import com.solsavio.evidence.activity.EvidenceDetailActivity;
import com.solsavio.evidence.activity.EvidencePicActivity;
import com.solsavio.evidence.activity.EvidenceZipShowActivity;
import com.solsavio.evidence.activity.ChainDetailActivity;
import com.solsavio.evidence.activity.ChainSearchActivity;
import com.solsavio.evidence.activity.ChainSubmitActivity;
import com.solsavio.evidence.activity.OnlineActivity;
import com.solsavio.evidence.activity.OnlineSearchActivity;

import java.util.Map;

/**
 * Registers every route of the "evidence" group, in the form of ARouter$$Group$$account.
 */
public class ARouter$$Group$$evidence implements IRouteGroup {
  /**
   * Map.put replaces an entry with the same key, so two routes sharing a path would leave only the
   * later one.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookup uses the key exactly as written; the third argument lower-cases it, e.g.
    // "/evidence/EvidenceShowActivity" becomes "/evidence/evidenceshowactivity".
    atlas.put("/evidence/EvidenceShowActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceShowActivity.class, "/evidence/evidenceshowactivity", "evidence", null, -1, -2147483648));
    // The order of the puts does not change lookup, since every path here is distinct.
    atlas.put("/evidence/EvidenceSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceSubmitActivity.class, "/evidence/evidencesubmitactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/EvidenceSearchActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceSearchActivity.class, "/evidence/evidencesearchactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/MultiPicPayActivity", RouteMeta.build(RouteType.ACTIVITY, MultiPicPayActivity.class, "/evidence/multipicpayactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/AudioVisualActivity", RouteMeta.build(RouteType.ACTIVITY, AudioVisualActivity.class, "/evidence/audiovisualactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/CertificateActivity", RouteMeta.build(RouteType.ACTIVITY, CertificateActivity.class, "/evidence/certificateactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/EvidenceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceDetailActivity.class, "/evidence/evidencedetailactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/EvidencePicActivity", RouteMeta.build(RouteType.ACTIVITY, EvidencePicActivity.class, "/evidence/evidencepicactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/EvidenceZipShowActivity", RouteMeta.build(RouteType.ACTIVITY, EvidenceZipShowActivity.class, "/evidence/evidencezipshowactivity", "evidence", null, -1, -2147483648));
    // Every entry here uses RouteType.ACTIVITY, so each destination is started as an activity.
    atlas.put("/evidence/ChainDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ChainDetailActivity.class, "/evidence/chaindetailactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/ChainSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ChainSearchActivity.class, "/evidence/chainsearchactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/ChainSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, ChainSubmitActivity.class, "/evidence/chainsubmitactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/OnlineActivity", RouteMeta.build(RouteType.ACTIVITY, OnlineActivity.class, "/evidence/onlineactivity", "evidence", null, -1, -2147483648));
    atlas.put("/evidence/OnlineSearchActivity", RouteMeta.build(RouteType.ACTIVITY, OnlineSearchActivity.class, "/evidence/onlinesearchactivity", "evidence", null, -1, -2147483648));
  }
}
