/*
 * Fills a router map with the navigation routes for the "account" group, using the ARouter
 * library's group-loading interface. The caller passes a Map into loadInto, and the method adds 30
 * entries. Each entry maps a path string to a RouteMeta that names an activity class. Every entry
 * uses the same route type, the same group, no parameter types, priority -1 and the extra value
 * -2147483648, which is Integer.MIN_VALUE. The class keeps no state of its own; the only data it
 * changes is the map it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solsavio.account.activity.AttorneyActivity;
import com.solsavio.account.activity.BusinessLicenseActivity;
import com.solsavio.account.activity.CancellationActivity;
import com.solsavio.account.activity.CertificationSelectActivity;
import com.solsavio.account.activity.CertifiedTipActivity;
import com.solsavio.account.activity.CompanyActivity;
import com.solsavio.account.activity.CompanySubmitActivity;
import com.solsavio.account.activity.FeedBackActivity;
import com.solsavio.account.activity.HelpActivity;
import com.solsavio.account.activity.HelpVideoActivity;
import com.solsavio.account.activity.InvitationActivity;
import com.solsavio.account.activity.KolActivity;
import com.solsavio.account.activity.KolSubmitActivity;
import com.solsavio.account.activity.KolTipsActivity;
import com.solsavio.account.activity.LoginActivity;
import com.solsavio.account.activity.MessageActivity;
import com.solsavio.account.activity.MessageContentActivity;
import com.solsavio.account.activity.OrderActivity;
import com.solsavio.account.activity.PersonActivity;
import com.solsavio.account.activity.PersonSelectActivity;
import com.solsavio.account.activity.PersonSubmitActivity;
import com.solsavio.account.activity.RechargeActivity;
import com.solsavio.account.activity.RegisterActivity;
import com.solsavio.account.activity.ResetPasswordActivity;
import com.solsavio.account.activity.SetPasswordNewUserActivity;
import com.solsavio.account.activity.SwitchActivity;
import com.solsavio.account.activity.UserIdentityActivity;
import com.solsavio.account.activity.WithdrawalActivity;
import com.solsavio.account.activity.WithdrawalRecordActivity;
import com.solsavio.account.activity.WithdrawalSubmitActivity;

import java.util.Map;

/**
 * Has no fields and no constructor logic, so one instance can be called any number of times; each
 * call writes the same 30 entries.
 */
public class ARouter$$Group$$account implements IRouteGroup {
  /**
   * Adds entries without clearing the map first, so routes the caller already loaded are kept. A
   * key equal to one written here is replaced, because Map.put overwrites. Passing a null map
   * fails with a NullPointerException on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build are, in order: route type, destination class, stored path,
    // group name, parameter-type map, priority, and extra. For this line they are ACTIVITY,
    // AttorneyActivity, "/account/attorneyactivity", "account", null, -1 and -2147483648. The null
    // means no parameter types are declared for this screen.
    atlas.put("/account/AttorneyActivity", RouteMeta.build(RouteType.ACTIVITY, AttorneyActivity.class, "/account/attorneyactivity", "account", null, -1, -2147483648));
    atlas.put("/account/BusinessLicenseActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessLicenseActivity.class, "/account/businesslicenseactivity", "account", null, -1, -2147483648));
    atlas.put("/account/CancellationActivity", RouteMeta.build(RouteType.ACTIVITY, CancellationActivity.class, "/account/cancellationactivity", "account", null, -1, -2147483648));
    // The map key keeps its capital letters, but the path stored inside the RouteMeta is all
    // lowercase. In a case-sensitive map, looking up "/account/certificationselectactivity" does
    // not find this key; only "/account/CertificationSelectActivity" does.
    atlas.put("/account/CertificationSelectActivity", RouteMeta.build(RouteType.ACTIVITY, CertificationSelectActivity.class, "/account/certificationselectactivity", "account", null, -1, -2147483648));
    atlas.put("/account/CertifiedTipActivity", RouteMeta.build(RouteType.ACTIVITY, CertifiedTipActivity.class, "/account/certifiedtipactivity", "account", null, -1, -2147483648));
    atlas.put("/account/CompanyActivity", RouteMeta.build(RouteType.ACTIVITY, CompanyActivity.class, "/account/companyactivity", "account", null, -1, -2147483648));
    atlas.put("/account/CompanySubmitActivity", RouteMeta.build(RouteType.ACTIVITY, CompanySubmitActivity.class, "/account/companysubmitactivity", "account", null, -1, -2147483648));
    // Every key starts with "/account/", which matches the group argument "account". Keeping that
    // prefix and the group name in step puts a new screen in this group's table.
    atlas.put("/account/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/account/feedbackactivity", "account", null, -1, -2147483648));
    atlas.put("/account/HelpActivity", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/account/helpactivity", "account", null, -1, -2147483648));
    atlas.put("/account/HelpVideoActivity", RouteMeta.build(RouteType.ACTIVITY, HelpVideoActivity.class, "/account/helpvideoactivity", "account", null, -1, -2147483648));
    atlas.put("/account/InvitationActivity", RouteMeta.build(RouteType.ACTIVITY, InvitationActivity.class, "/account/invitationactivity", "account", null, -1, -2147483648));
    atlas.put("/account/KolActivity", RouteMeta.build(RouteType.ACTIVITY, KolActivity.class, "/account/kolactivity", "account", null, -1, -2147483648));
    atlas.put("/account/KolSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, KolSubmitActivity.class, "/account/kolsubmitactivity", "account", null, -1, -2147483648));
    atlas.put("/account/KolTipsActivity", RouteMeta.build(RouteType.ACTIVITY, KolTipsActivity.class, "/account/koltipsactivity", "account", null, -1, -2147483648));
    // Keys must be unique within the map. If this put were repeated with "/account/LoginActivity"
    // and a different class, the later call would replace this entry without any error.
    atlas.put("/account/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/loginactivity", "account", null, -1, -2147483648));
    atlas.put("/account/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/account/messageactivity", "account", null, -1, -2147483648));
    atlas.put("/account/MessageContentActivity", RouteMeta.build(RouteType.ACTIVITY, MessageContentActivity.class, "/account/messagecontentactivity", "account", null, -1, -2147483648));
    atlas.put("/account/OrderActivity", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/account/orderactivity", "account", null, -1, -2147483648));
    atlas.put("/account/PersonActivity", RouteMeta.build(RouteType.ACTIVITY, PersonActivity.class, "/account/personactivity", "account", null, -1, -2147483648));
    atlas.put("/account/PersonSelectActivity", RouteMeta.build(RouteType.ACTIVITY, PersonSelectActivity.class, "/account/personselectactivity", "account", null, -1, -2147483648));
    atlas.put("/account/PersonSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, PersonSubmitActivity.class, "/account/personsubmitactivity", "account", null, -1, -2147483648));
    // The destination is a class literal rather than a name string. Renaming or removing
    // RechargeActivity therefore stops this file from compiling, instead of leaving a path that
    // points to nothing.
    atlas.put("/account/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/account/rechargeactivity", "account", null, -1, -2147483648));
    atlas.put("/account/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/account/registeractivity", "account", null, -1, -2147483648));
    atlas.put("/account/ResetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/account/resetpasswordactivity", "account", null, -1, -2147483648));
    // The key segment after "/account/" is the simple class name. Callers must use this exact
    // string, so changing the key changes the path every caller has to pass.
    atlas.put("/account/SetPasswordNewUserActivity", RouteMeta.build(RouteType.ACTIVITY, SetPasswordNewUserActivity.class, "/account/setpasswordnewuseractivity", "account", null, -1, -2147483648));
    atlas.put("/account/SwitchActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchActivity.class, "/account/switchactivity", "account", null, -1, -2147483648));
    atlas.put("/account/UserIdentityActivity", RouteMeta.build(RouteType.ACTIVITY, UserIdentityActivity.class, "/account/useridentityactivity", "account", null, -1, -2147483648));
    atlas.put("/account/WithdrawalActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawalActivity.class, "/account/withdrawalactivity", "account", null, -1, -2147483648));
    atlas.put("/account/WithdrawalRecordActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawalRecordActivity.class, "/account/withdrawalrecordactivity", "account", null, -1, -2147483648));
    // This is the last of the 30 puts. The order of the puts does not affect lookups by key, so a
    // new route can be added anywhere in the list.
    atlas.put("/account/WithdrawalSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawalSubmitActivity.class, "/account/withdrawalsubmitactivity", "account", null, -1, -2147483648));
  }
}
