/*
 * Builds and queues the app's server calls. A lazily created singleton turns each method's
 * arguments into an HttpRequest2 aimed at NetDomainName.BASE_URL plus one endpoint constant. It
 * attaches a ResponseHandler that pairs the caller's ResponseCallback with the model class for
 * that endpoint, then hands the request to the shared RequestManager queue. The methods return
 * nothing; the caller hears of the outcome only through the callback given to the handler. Before
 * queueing, most methods call addCommonParams after their own keys, stamping app_key, os, v, a
 * seconds timestamp and an MD5 sign. The only shared state is the singleton instance and the
 * RequestManager reference it takes when it is constructed.
 */
package com.renrolio.mm.api;

import android.text.TextUtils;

import com.renrolio.mm.Model.AboutModel;
import com.renrolio.mm.Model.AllRankingModel;
import com.renrolio.mm.Model.AllsiteModel;
import com.renrolio.mm.Model.AppalListModel;
import com.renrolio.mm.Model.BanModel;
import com.renrolio.mm.Model.CheckSingupModel;
import com.renrolio.mm.Model.ClearGroup;
import com.renrolio.mm.Model.CreateModel;
import com.renrolio.mm.Model.CreditsModel;
import com.renrolio.mm.Model.DongTaiListModel;
import com.renrolio.mm.Model.DongTaiModel;
import com.renrolio.mm.Model.ExchangePrizesModel;
import com.renrolio.mm.Model.ForgetValidatesmsModel;
import com.renrolio.mm.Model.GameModel;
import com.renrolio.mm.Model.GetBattle;
import com.renrolio.mm.Model.GetBattleBanPickModel;
import com.renrolio.mm.Model.GetBattleCheckInModel;
import com.renrolio.mm.Model.GetGamerModel;
import com.renrolio.mm.Model.GetHeroModel;
import com.renrolio.mm.Model.GetMatchByMatchIdModel;
import com.renrolio.mm.Model.GetMatchTimeModel;
import com.renrolio.mm.Model.GetNoticeModel;
import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.Model.GetShareUrlModel;
import com.renrolio.mm.Model.GetUserByUidModel;
import com.renrolio.mm.Model.HelpModel;
import com.renrolio.mm.Model.IndexModel;
import com.renrolio.mm.Model.IsAppealManagerModel;
import com.renrolio.mm.Model.IsSubmitPointModel;
import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.Model.MatchCurrentModel;
import com.renrolio.mm.Model.MatchDynamcModel;
import com.renrolio.mm.Model.MatchHistoryModel;
import com.renrolio.mm.Model.MatchListDetailModel;
import com.renrolio.mm.Model.MatchListModel;
import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.Model.MatchdetailOneModel;
import com.renrolio.mm.Model.MyExchangeModel;
import com.renrolio.mm.Model.NowMathcModel;
import com.renrolio.mm.Model.OpModel;
import com.renrolio.mm.Model.PicModel;
import com.renrolio.mm.Model.PickModel;
import com.renrolio.mm.Model.ProductIndexModel;
import com.renrolio.mm.Model.ProductListModel;
import com.renrolio.mm.Model.ProfileModel;
import com.renrolio.mm.Model.QianDaoModel;
import com.renrolio.mm.Model.RecordModel;
import com.renrolio.mm.Model.RefereeModel;
import com.renrolio.mm.Model.RulepackModel;
import com.renrolio.mm.Model.SerchUserModel;
import com.renrolio.mm.Model.ShensuXqModel;
import com.renrolio.mm.Model.ShowProjectLogModel;
import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.Model.TimeModel;
import com.renrolio.mm.Model.TimeRulePackModel;
import com.renrolio.mm.Model.TiqianModel;
import com.renrolio.mm.Model.TokenModel;
import com.renrolio.mm.Model.UnReadModel;
import com.renrolio.mm.Model.UnredModel;
import com.renrolio.mm.Model.VersionModel;
import com.renrolio.mm.Model.getAddressModel;
import com.renrolio.mm.Model.getAppealMissonNumModel;
import com.renrolio.mm.Model.getAwardsModel;
import com.renrolio.mm.Model.getCreateMatchConfigModel;
import com.renrolio.mm.Model.getIgnoreTimeModel;
import com.renrolio.mm.Model.getMaxTiemModel;
import com.renrolio.mm.Model.getOpPickModel;
import com.renrolio.mm.Model.getProductModel;
import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.Model.setMatchQuotaModel;
import com.renrolio.mm.http.api.ApiImpl;
import com.renrolio.mm.net.RequestManager;
import com.renrolio.mm.net.ResponseCallback;
import com.renrolio.mm.net.ResponseHandler;
import com.renrolio.mm.request.HttpRequest2;
import com.renrolio.mm.staticdata.NetDomainName;
import com.renrolio.mm.utils.MD5Coding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * 实现 MatchApi 接口的具体类，封装所有输入输出与逻辑处理
 */
public class ApiServiceImpl extends ApiImpl implements MatchApi {
  /**
   * Single shared instance. It is volatile so that a thread reading it outside the lock in
   * getInstance sees a fully built object, which the double-checked locking below depends on.
   */
  private static volatile ApiServiceImpl instance;
  /**
   * Queue that every request built here is enqueued on. It is taken once from
   * RequestManager.getInstance() in the constructor and is not reassigned anywhere in this class.
   */
  protected RequestManager requestQueue;

  /**
   * Private so that getInstance is the only way to obtain an instance. It captures the
   * RequestManager singleton at the moment the first caller arrives.
   */
  private ApiServiceImpl() {
    this.requestQueue = RequestManager.getInstance();
  }

  /**
   * Returns the one shared instance, creating it on first use with double-checked locking. The
   * unlocked null test skips synchronization once the instance exists. The second test inside the
   * lock stops two threads that both saw null from each building their own.
   */
  public static ApiServiceImpl getInstance() {
    if (instance == null) {
      synchronized (ApiServiceImpl.class) {
        if (instance == null) {
          instance = new ApiServiceImpl();
        }
      }
    }
    return instance;
  }

  /**
   * Asks getToken for a TokenModel for the given uid. This and the methods after it build each
   * request in a fixed order: endpoint keys, then addCommonParams, then the handler. Enqueueing
   * comes last, so the request is complete before the queue receives it.
   */
  @Override
  public void requestToken(String uid, ResponseCallback<TokenModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getToken;
    // Most calls here pass 0 as the second HttpRequest2 argument. Some signup, battle, appeal,
    // notice and monitor calls further down pass 1 instead; this class gives that value no meaning
    // of its own.
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    // Called after uid so the common keys follow the endpoint's own keys. It also takes a fresh
    // timestamp and sign for this particular request.
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(TokenModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Queries getSelectTime and sends the caller's strTime under the end_time key. No uid is sent
   * beyond the common parameters.
   */
  @Override
  public void requestSelectByKey(String strTime, ResponseCallback<GetSelectModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getSelectTime;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("end_time", strTime);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetSelectModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Phone-and-password login through loginUserByPhone. Both values are added exactly as given,
   * without URL-encoding, and the reply goes to a callback typed for LoginModel.
   */
  @Override
  public void requestLogin(String phone, String passwd, ResponseCallback<LoginModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.loginUserByPhone;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("phone", phone);
    request.addParam("passwd", passwd);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(LoginModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Requests an SMS to the given phone through sendSms. The reply type is the generic SmileModel
   * that most submit-style calls in this class share.
   */
  @Override
  public void submitSmileByKey(String phone, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.sendSms;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("phone", phone);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Checks an SMS code through validateSms. The code text travels under the key str, alongside the
   * phone it belongs to.
   */
  @Override
  public void submitSmilePair(String phone, String contents, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.validateSms;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("phone", phone);
    request.addParam("str", contents);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Sends phone, password and nickname to the regUser endpoint rather than loginUserByPhone,
   * although the reply is still typed as LoginModel.
   */
  @Override
  public void requestLoginWithCode(String phone, String passwd, String nickname, ResponseCallback<LoginModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.regUser;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("phone", phone);
    request.addParam("passwd", passwd);
    // The nickname is URL-encoded as UTF-8, so non-ASCII characters become percent escapes: a
    // space becomes + and é becomes %C3%A9. Every Java platform must support UTF-8, so the catch
    // branch does not run in practice. A null nickname makes URLEncoder.encode throw
    // NullPointerException before anything is queued.
    try {
      request.addParam("nick_name", URLEncoder.encode(nickname, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(LoginModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Changes the password through changePasswd. The keys are renamed on the way: old_passwd is sent
   * as passwd and the new passwd as passwd2. Swapping the two arguments therefore swaps which
   * value lands under each key.
   */
  @Override
  public void submitSmileTriple(String uid, String old_passwd, String passwd, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.changePasswd;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("passwd", old_passwd);
    request.addParam("passwd2", passwd);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Sends a forgot-password SMS through forgetSendSms. The type value is forwarded unchanged and
   * is not interpreted in this class.
   */
  @Override
  public void submitSmileByPair(String phone, String type, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.forgetSendSms;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("phone", phone);
    request.addParam("type", type);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Validates an SMS code for the phone through forgetValidateSms, with the code under the key
   * str. The reply is typed as ForgetValidatesmsModel rather than the generic SmileModel.
   */
  @Override
  public void requestForgetValidateSms(String phone, String str, ResponseCallback<ForgetValidatesmsModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.forgetValidateSms;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("phone", phone);
    request.addParam("str", str);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(ForgetValidatesmsModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Updates the password through updatePasswd, a different endpoint from submitSmileTriple's
   * changePasswd. Here the old password has its own old_passwd key and the two new entries go as
   * passwd and passwd2, all unencoded.
   */
  @Override
  public void submitSmileFourFields(String uid, String old_passwd, String passwd,
                                    String passwd2, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.updatePasswd;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("old_passwd", old_passwd);
    request.addParam("passwd", passwd);
    request.addParam("passwd2", passwd2);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Renames the user through updateUser, sending only nick_name besides uid. The name is
   * URL-encoded the same way as at registration, so a null name throws before queueing.
   */
  @Override
  public void submitSmileMatch(String uid, String nick_name, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.updateUser;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    try {
      request.addParam("nick_name", URLEncoder.encode(nick_name, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches getGame with no endpoint keys, so the request carries only the common parameters.
   */
  @Override
  public void requestGame(ResponseCallback<GameModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getGame;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GameModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Pages through the matches of one game via getMatchListByGid. The page is a string forwarded as
   * given, so this method imposes no numbering convention.
   */
  @Override
  public void requestMatchDetail(String game_id, String page, ResponseCallback<MatchModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchListByGid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("game_id", game_id);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Pages the user's current matches from getCurMatchListByUid. It has the same uid/page shape as
   * requestMatchHistory and differs only in endpoint and reply type.
   */
  @Override
  public void requestCurrentMatch(String uid, String page, ResponseCallback<MatchCurrentModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getCurMatchListByUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchCurrentModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Pages the user's past matches from getMatchHistoryByUid, with the reply typed as
   * MatchHistoryModel.
   */
  @Override
  public void requestMatchHistory(String uid, String page, ResponseCallback<MatchHistoryModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchHistoryByUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchHistoryModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Searches matches by keyword through searchMatch. The status and page values are passed through
   * unchanged.
   */
  @Override
  public void requestMatch(String keywords, String status, String page, ResponseCallback<MatchModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.searchMatch;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    // Holds the percent-encoded keywords; for example, 'a b' becomes 'a+b'. It stays null only if
    // UTF-8 encoding threw, which a Java platform does not do. A null keywords argument throws
    // NullPointerException here instead.
    String str = null;
    try {
      str = URLEncoder.encode(keywords, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    request.addParam("keywords", str);
    request.addParam("status", status);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getMyMatchTime for the user, typed as GetMatchTimeModel.
   */
  @Override
  public void requestMatchTime(String uid, ResponseCallback<GetMatchTimeModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMyMatchTime;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetMatchTimeModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Searches rule packs through searchRulePack by start_places and gid. The bon key is optional.
   */
  @Override
  public void requestRulepack(String start_places, String gid, String bon, ResponseCallback<RulepackModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.searchRulePack;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("start_places", start_places);
    request.addParam("gid", gid);
    // TextUtils.isEmpty is true for both null and "", so either value leaves the bon key out
    // entirely instead of sending it empty.
    if (!TextUtils.isEmpty(bon)) {
      request.addParam("bon", bon);
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(RulepackModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Loads round times for one rule pack from getRoundTimeByRulePackId, keyed by rule_pack_id.
   */
  @Override
  public void requestTimeRulePack(String rule_pack_id, ResponseCallback<TimeRulePackModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getRoundTimeByRulePackId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("rule_pack_id", rule_pack_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(TimeRulePackModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Calendar query over getCanlendarByStartTimeAndEndTime. The key mapping matters here: now_time
   * is sent as end_time and flag as from, while start_time and two_time keep their own names.
   */
  @Override
  public void requestSelect(String start_time, String two_time, String now_time, String flag,
                            String bon, ResponseCallback<GetSelectModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getCanlendarByStartTimeAndEndTime;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("start_time", start_time);
    request.addParam("two_time", two_time);
    request.addParam("end_time", now_time);
    // The bon key is omitted when null or empty, as in requestRulepack. The from key is added
    // unconditionally.
    if (!TextUtils.isEmpty(bon)) {
      request.addParam("bon", bon);
    }
    request.addParam("from", flag);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetSelectModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Sends a match name to checkMatchName for the user. The name is URL-encoded as UTF-8, just as
   * createMatch encodes it, so both calls send the same form of the same name.
   */
  @Override
  public void submitSmileShare(String uid, String match_name, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.checkMatchName;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    try {
      request.addParam("match_name", URLEncoder.encode(match_name, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Creates a match through createMatch. Some arguments are renamed on the way: pack_id goes as
   * rule_pack_id and recomm as is_recomm. The uid, day_time and game_id values keep their names.
   */
  @Override
  public void createMatch(String game_id, String uid, String match_name, String pack_id, String day_time,
                          String recomm, String end_time, String type_id, String area_id,
                          String desc, String round, ResponseCallback<CreateModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.createMatch;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    // Encoded up front into str so the try block covers only the encoding. For example, a name
    // with a space is sent with + in its place.
    String str = null;
    try {
      str = URLEncoder.encode(match_name, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    request.addParam("uid", uid);
    request.addParam("match_name", str);
    request.addParam("rule_pack_id", pack_id);
    request.addParam("day_time", day_time);
    request.addParam("is_recomm", recomm);
    request.addParam("game_id", game_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(CreateModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches getMatchCreateTime with only the common parameters, typed as TimeModel.
   */
  @Override
  public void requestTime(ResponseCallback<TimeModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchCreateTime;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(TimeModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Loads one match for a given user from getMatchByMatchIdAndUid.
   */
  @Override
  public void requestMatchDetailOne(String uid, String match_id, ResponseCallback<MatchdetailOneModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchByMatchIdAndUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchdetailOneModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Takes the same arguments and the same MatchdetailOneModel reply type as requestMatchDetailOne
   * but targets getButtonTag, so one callback type can serve both.
   */
  @Override
  public void requestMatchDetailTwo(String uid, String match_id, ResponseCallback<MatchdetailOneModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getButtonTag;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchdetailOneModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Lists the appealed battles of a match from getAppealBattleListByMatchId for the given user.
   */
  @Override
  public void requestAppealList(String uid, String match_id, ResponseCallback<AppalListModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getAppealBattleListByMatchId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(AppalListModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Pages all battles of a match through getBattleListByMatchId. Compare requestRecord, which asks
   * for one user's battles in that match without a page key.
   */
  @Override
  public void requestAllSite(String uid, String match_id, String page, ResponseCallback<AllsiteModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getBattleListByMatchId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(AllsiteModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Updates battle points through updatePoints. The type argument is sent under the key win, the
   * same key that requestSubmitPoint and requestNoHit send.
   */
  @Override
  public void submitSmileTriple3(String uid, String battle_id, String type, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.updatePoints;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    request.addParam("win", type);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches the user's battle list for one match from getBattleListByMatchIdAndUid in a single
   * request with no paging.
   */
  @Override
  public void requestRecord(String uid, String match_id, ResponseCallback<RecordModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getBattleListByMatchIdAndUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(RecordModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Calls setMatchQuota for a user and match, with the reply typed as setMatchQuotaModel.
   */
  @Override
  public void requestSetMatchQuota(String uid, String match_id, ResponseCallback<setMatchQuotaModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.setMatchQuota;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(setMatchQuotaModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Signs a user up for a match through signup, together with their game account. It is one of the
   * calls that pass 1 to HttpRequest2.
   */
  @Override
  public void submitSmileTriple4(String uid, String match_id, String game_account, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.signup;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    // trim() strips leading and trailing whitespace, so '  abc ' is sent as 'abc'. A null account
    // throws NullPointerException here, before anything is queued.
    request.addParam("game_account", game_account.trim());
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Cancels a signup through cancelSignup. The signup is identified only by uid and match_id.
   */
  @Override
  public void submitSmileIndex(String uid, String match_id, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.cancelSignup;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Looks up the user's gamer record for one game from getGamerByUidAndGameId.
   */
  @Override
  public void requestGamer(String uid, String game_id, ResponseCallback<GetGamerModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getGamerByUidAndGameId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("game_id", game_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetGamerModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Changes the game account on an existing signup through updateSignup. The account is trimmed
   * exactly as in submitSmileTriple4, so both calls send the same form of a given input.
   */
  @Override
  public void submitSmileTriple5(String uid, String match_id, String game_account, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.updateSignup;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    request.addParam("game_account", game_account.trim());
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Proposes a battle time through submitBattleTime. The big_time value travels unchanged under
   * the key set_time.
   */
  @Override
  public void submitSmileTriple6(String uid, String battle_id, String big_time, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.submitBattleTime;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    request.addParam("set_time", big_time);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Answers a proposed battle time through confirmBattleTime. The act value is forwarded
   * unchanged, and this class gives it no meaning.
   */
  @Override
  public void submitSmileTriple7(String uid, String battle_id, String act, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.confirmBattleTime;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    request.addParam("act", act);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getBattleTime for the user's battle, typed as TiqianModel.
   */
  @Override
  public void requestTiqian(String uid, String battle_id, ResponseCallback<TiqianModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getBattleTime;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(TiqianModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Requests a battle start through setStartBattle. The hero id is optional.
   */
  @Override
  public void submitSmileTriple8(String uid, String battle_id, String pick_hero_id, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.setStartBattle;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    // Left out when null or empty. This differs from submitSmileQuad, which always adds
    // pick_hero_id.
    if (!TextUtils.isEmpty(pick_hero_id)) {
      request.addParam("pick_hero_id", pick_hero_id);
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Answers a battle start through confirmStartBattle with an act value and a hero id. The hero id
   * is added unconditionally, even when empty.
   */
  @Override
  public void submitSmileQuad(String uid, String battle_id, String act, String pick_hero_id, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.confirmStartBattle;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    request.addParam("act", act);
    request.addParam("pick_hero_id", pick_hero_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Checks the user in to a battle through checkInBattle, with the reply typed as QianDaoModel.
   */
  @Override
  public void requestQianDao(String uid, String battle_id, ResponseCallback<QianDaoModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.checkInBattle;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(QianDaoModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Submits the user's result for a battle to submitPoints, forwarding win as given. The reply
   * uses IsSubmitPointModel, the same type that requestSubmitPointStatus returns.
   */
  @Override
  public void requestSubmitPoint(String uid, String battle_id, String win, ResponseCallback<IsSubmitPointModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.submitPoints;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    request.addParam("win", win);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(IsSubmitPointModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Calls confirmPoints for a battle with only uid and battle_id.
   */
  @Override
  public void submitSmileUser(String uid, String battle_id, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.confirmPoints;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Asks isSubmitPoints about the user's battle. Unlike requestSubmitPoint, it passes 0 to
   * HttpRequest2 and sends no win value.
   */
  @Override
  public void requestSubmitPointStatus(String uid, String battle_id, ResponseCallback<IsSubmitPointModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.isSubmitPoints;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(IsSubmitPointModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Files an appeal through createAppeal. The battle_id, uid and point_type keys are always sent.
   * The value of point_type then decides which of the remaining arguments are added; any argument
   * it does not select is not sent.
   */
  @Override
  public void requestNoHit(String uid, String battle_id, String point_type, String flag, String channel_type, String mission, String Win, ResponseCallback<noHItModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.createAppeal;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("battle_id", battle_id);
    request.addParam("uid", uid);
    request.addParam("point_type", point_type);
    // Integer.parseInt throws NumberFormatException for a null or non-numeric point_type such as
    // "2a", so nothing is queued. Traces: "2" adds win and mission; "11" adds friend_type and
    // channel_type when they are non-empty; "12" adds mission only; "7" adds nothing more.
    switch (Integer.parseInt(point_type)) {
      case 2:
        request.addParam("win", Win);
        request.addParam("mission", mission);
        break;
      // The flag value is sent as friend_type. A null or empty flag or channel_type is simply
      // skipped, so a type-11 appeal may carry neither key.
      case 11:
        if (!TextUtils.isEmpty(flag)) {
          request.addParam("friend_type", flag);
        }
        if (!TextUtils.isEmpty(channel_type)) {
          request.addParam("channel_type", channel_type);
        }
        break;
      case 12:
        request.addParam("mission", mission);
        break;
      default:
        break;
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(noHItModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getAppealMissonNum for a user's battle, typed as getAppealMissonNumModel.
   */
  @Override
  public void requestAppealMissionNum(String uid, String battle_id, ResponseCallback<getAppealMissonNumModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getAppealMissonNum;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("battle_id", battle_id);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(getAppealMissonNumModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Loads the appeal for one battle from getAppealByBattleId, with the reply typed as
   * ShensuXqModel.
   */
  @Override
  public void requestComplaintDetail(String uid, String battle_id, ResponseCallback<ShensuXqModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getAppealByBattleId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("battle_id", battle_id);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(ShensuXqModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getStartBattleTime for the user's battle, typed as NowMathcModel.
   */
  @Override
  public void requestNowMatch(String uid, String battle_id, ResponseCallback<NowMathcModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getStartBattleTime;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("battle_id", battle_id);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(NowMathcModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Edits a match through updateMatch. Only uid and match_id are always sent. Each of match_name,
   * desc, recomm and rule_desc is added only when non-empty, so passing null leaves that field out
   * of the request.
   */
  @Override
  public void submitSmileSixFields(String uid, String match_id, String match_name,
                                   String desc, String recomm, String rule_desc, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.updateMatch;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    // These text fields go in without URLEncoder, while createMatch encodes its match name. The
    // recomm value is sent as is_recomm, the same key createMatch uses.
    if (!TextUtils.isEmpty(match_name)) {
      request.addParam("match_name", match_name);
    }
    if (!TextUtils.isEmpty(desc)) {
      request.addParam("desc", desc);
    }
    if (!TextUtils.isEmpty(recomm)) {
      request.addParam("is_recomm", recomm);
    }
    if (!TextUtils.isEmpty(rule_desc)) {
      request.addParam("rule_desc", rule_desc);
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Loads a match by its id alone from getMatchByMatchId; no uid is sent.
   */
  @Override
  public void requestMatchById(String match_id, ResponseCallback<GetMatchByMatchIdModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchByMatchId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetMatchByMatchIdModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  //讯息
  @Override
  public void submitSmileTriple9(String uid, String match_id, String content, ResponseCallback<SmileModel> callback) {
    // Publishes a match notice through pubNotice. The content is sent as given, without
    // URL-encoding.
    final String sURI = NetDomainName.BASE_URL + NetDomainName.pubNotice;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("match_id", match_id);
    request.addParam("uid", uid);
    request.addParam("content", content);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Lists a match's notices from getNoticeList for the user.
   */
  @Override
  public void requestNotice(String uid, String match_id, ResponseCallback<GetNoticeModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getNoticeList;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("match_id", match_id);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetNoticeModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches getHelp with only the common parameters.
   */
  @Override
  public void requestHelp(ResponseCallback<HelpModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getHelp;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(HelpModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getOpGamerByBattleId for the user's battle, typed as OpModel.
   */
  @Override
  public void requestOp(String uid, String battle_id, ResponseCallback<OpModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getOpGamerByBattleId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(OpModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Asks isAppealManagerInGroup about a battle. Only battle_id is sent, so no uid from this call
   * reaches the server.
   */
  @Override
  public void requestAppealManager(String battle_id, ResponseCallback<IsAppealManagerModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.isAppealManagerInGroup;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(IsAppealManagerModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Sends data to the collect endpoint. Only content is URL-encoded; name, qq and mobile are added
   * raw, and a null content throws before queueing.
   */
  @Override
  public void submitSmileQuint(String uid, String content, String name, String qq, String mobile, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.collect;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    try {
      request.addParam("content", URLEncoder.encode(content, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    request.addParam("name", name);
    request.addParam("qq", qq);
    request.addParam("mobile", mobile);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches the ranking list of a match from getRankListByMatchId.
   */
  @Override
  public void requestAllRanking(String match_id, ResponseCallback<AllRankingModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getRankListByMatchId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(AllRankingModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches getShareUrl for a match.
   */
  @Override
  public void requestShareUrl(String match_id, ResponseCallback<GetShareUrlModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getShareUrl;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetShareUrlModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getMatchDynamicByUid for the user across all of their matches.
   */
  @Override
  public void requestDongTai(String uid, ResponseCallback<DongTaiModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchDynamicByUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(DongTaiModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  //赛况动态详情
  @Override
  public void requestDongTaiDetail(String uid, String match_id, ResponseCallback<DongTaiModel> callback) {
    // Uses the same DongTaiModel reply as requestDongTai, narrowed to one match through
    // getMatchDynamicByMatchIdAndUid.
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchDynamicByMatchIdAndUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(DongTaiModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  //赛况动态详情
  @Override
  public void requestDongTaiList(String uid, String match_id, String battle_id, ResponseCallback<DongTaiListModel> callback) {
    // Narrows further to one battle through getMatchDynamicByMatchIdAndBattleId and returns the
    // DongTaiListModel type.
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchDynamicByMatchIdAndBattleId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(DongTaiListModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Calls joinGroup for a user and battle. Compare joinChatGroup, which sends the same two keys to
   * ChatJoinGroup.
   */
  @Override
  public void submitSmileForm(String uid, String battle_id, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.joinGroup;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  //单项赛事是否有未读
  @Override
  public void requestUnreadStatus(String uid, String match_id, ResponseCallback<UnredModel> callback) {
    // Per-match count from getMatchDynamicNumByMatchIdAndUid. The reply type is UnredModel, which
    // is a different class from the UnReadModel used by requestUnread.
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchDynamicNumByMatchIdAndUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(UnredModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  //赛事动态是否有未读
  @Override
  public void requestUnread(String uid, ResponseCallback<UnReadModel> callback) {
    // Count over all the user's matches from getMatchDynamicNumByUid, typed as UnReadModel.
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMatchDynamicNumByUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(UnReadModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Lists the products of one type from getProductList. The type value is forwarded as given.
   */
  @Override
  public void requestProductList(String type, ResponseCallback<ProductListModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getProductList;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("type", type);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(ProductListModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Pages the user's exchange records from getMyExchangeList.
   */
  @Override
  public void requestMyExchange(String uid, String page, ResponseCallback<MyExchangeModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMyExchangeList;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MyExchangeModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Exchanges a product through exchange. The uid and product_id keys are always sent. The name,
   * mobile and address fields are optional, and each is skipped when null or empty.
   */
  @Override
  public void requestExchangePrizes(String uid, String product_id, String name, String mobile, String adress, ResponseCallback<ExchangePrizesModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.exchange;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("product_id", product_id);
    if (!TextUtils.isEmpty(name)) {
      // Starts as "" so that an encoding failure would send an empty name rather than null. With
      // UTF-8 that branch does not run.
      String str = "";
      try {
        str = URLEncoder.encode(name, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      request.addParam("name", str);
    }
    if (!TextUtils.isEmpty(mobile)) {
      request.addParam("mobile", mobile);
    }
    // The adress argument is sent under the key address and URL-encoded like name, while mobile
    // above is sent raw.
    if (!TextUtils.isEmpty(adress)) {
      String str = "";
      try {
        str = URLEncoder.encode(adress, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      request.addParam("address", str);
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(ExchangePrizesModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches exchange_index with only the common parameters.
   */
  @Override
  public void requestProductIndex(ResponseCallback<ProductIndexModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.exchange_index;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(ProductIndexModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Calls creditToMoney for one product. submitSmileReport sends the same two keys to
   * moneyToCredit, so the two methods differ only by endpoint.
   */
  @Override
  public void submitSmileAction(String uid, String product_id, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.creditToMoney;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("product_id", product_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  @Override
  public void submitSmileReport(String uid, String product_id, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.moneyToCredit;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("product_id", product_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  @Override
  public void requestExchangePrizeList(String uid, ResponseCallback<ExchangePrizesModel> callback) {

  }

  /**
   * Sends uid, money and alipay_account to userMoneyWithDraw. The money value is a string and is
   * not parsed or checked here.
   */
  @Override
  public void submitSmileTriple10(String uid, String money, String alipay_account, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.userMoneyWithDraw;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("money", money);
    request.addParam("alipay_account", alipay_account);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches the profile endpoint for the given uid.
   */
  @Override
  public void requestProfile(String uid, ResponseCallback<ProfileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.profile;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(ProfileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Adds a game account through addGamer. Unlike the signup calls, this one does not trim the
   * account, so surrounding spaces are sent as typed.
   */
  @Override
  public void submitSmileTriple11(String game_id, String uid, String game_account, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.addGamer;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("game_id", game_id);
    request.addParam("uid", uid);
    request.addParam("game_account", game_account);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Pages the user's records from getCreditsListByUid.
   */
  @Override
  public void requestCredits(String uid, String page, ResponseCallback<CreditsModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getCreditsListByUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(CreditsModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Uses the same CreditsModel type and keys as requestCredits but reads getMyMoneyList, so a
   * single callback type serves both.
   */
  @Override
  public void requestCreditHistory(String uid, String page, ResponseCallback<CreditsModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMyMoneyList;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(CreditsModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches the index endpoint for one game.
   */
  @Override
  public void requestIndex(String game_id, ResponseCallback<IndexModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.index;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("game_id", game_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(IndexModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Lists the matches under one total_match_id from getTotalMatchList.
   */
  @Override
  public void requestMatchList(String total_match_id, ResponseCallback<MatchListModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getTotalMatchList;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("total_match_id", total_match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchListModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Pages the matches of one game inside a total match through index_getMatchListByGid. It differs
   * from requestMatchDetail by the extra total_match_id key.
   */
  @Override
  public void requestMatchListDetail(String total_match_id, String game_id, String page, ResponseCallback<MatchListDetailModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.index_getMatchListByGid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("total_match_id", total_match_id);
    request.addParam("game_id", game_id);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchListDetailModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reuses MatchListModel, but queries getCommTotalMatchNewsList by game_id instead of by
   * total_match_id.
   */
  @Override
  public void requestMatchListAlt(String game_id, ResponseCallback<MatchListModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getCommTotalMatchNewsList;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("game_id", game_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchListModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Pages getTotalMatchNewsList for one total match.
   */
  @Override
  public void requestMatchDynamic(String total_match_id, String page, ResponseCallback<MatchDynamcModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getTotalMatchNewsList;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("total_match_id", total_match_id);
    request.addParam("page", page);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(MatchDynamcModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getMonitorList for a user and match, passing 1 to HttpRequest2.
   */
  @Override
  public void requestReferee(String uid, String match_id, ResponseCallback<RefereeModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMonitorList;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(RefereeModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getUserGamerInfoByUid for a user within a match.
   */
  @Override
  public void searchUsers(String uid, String match_id, ResponseCallback<SerchUserModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getUserGamerInfoByUid;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SerchUserModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Calls manageMonitor. The cur_uid and uid values go under separate keys and flag is sent as
   * act, so the arguments must follow the signature's order exactly.
   */
  @Override
  public void submitSmileTriple2(String match_id, String cur_uid, String uid, String flag, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.manageMonitor;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("match_id", match_id);
    request.addParam("cur_uid", cur_uid);
    request.addParam("uid", uid);
    request.addParam("act", flag);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads showProductUserLog for a user. The id value is sent under the bare key id.
   */
  @Override
  public void requestProjectLog(String uid, String id, ResponseCallback<ShowProjectLogModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.showProductUserLog;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("id", id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(ShowProjectLogModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches getAddress for the given uid.
   */
  @Override
  public void requestAddress(String uid, ResponseCallback<getAddressModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getAddress;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(getAddressModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Updates profile fields through updateUser_Two. Each optional field is URL-encoded and skipped
   * when empty. For example, nick_name "" with qq "123" sends only im_content=123 besides uid.
   */
  @Override
  public void submitSmileQuad2(String uid, String nick_name, String qq, String alipay_account, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.updateUser_Two;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    if (!TextUtils.isEmpty(nick_name)) {
      try {
        request.addParam("nick_name", URLEncoder.encode(nick_name, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    // The qq argument is sent under the key im_content, not qq.
    if (!TextUtils.isEmpty(qq)) {
      try {
        request.addParam("im_content", URLEncoder.encode(qq, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    if (!TextUtils.isEmpty(alipay_account)) {
      try {
        request.addParam("alipay_account", URLEncoder.encode(alipay_account, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Stores an address through setAddress. The name, address and mobile fields are each optional
   * and URL-encoded, mobile included, whereas requestExchangePrizes sends mobile raw.
   */
  @Override
  public void submitSmileQuad3(String uid, String name, String mobile, String address, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.setAddress;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    if (!TextUtils.isEmpty(name)) {
      try {
        request.addParam("name", URLEncoder.encode(name, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    if (!TextUtils.isEmpty(address)) {
      try {
        request.addParam("address", URLEncoder.encode(address, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    if (!TextUtils.isEmpty(mobile)) {
      try {
        request.addParam("mobile", URLEncoder.encode(mobile, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Loads a user record from getUserByUid.
   */
  @Override
  public void requestUserByUid(String uid, ResponseCallback<GetUserByUidModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getUserByUid;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetUserByUidModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Fetches the about endpoint with only the common parameters.
   */
  @Override
  public void requestAbout(ResponseCallback<AboutModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.about;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(AboutModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getCreatMatchConfig for a user and game. The gameId argument is sent as game_id.
   */
  @Override
  public void requestCreateMatchConfig(String uid, String gameId, ResponseCallback<getCreateMatchConfigModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getCreatMatchConfig;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("game_id", gameId);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(getCreateMatchConfigModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  //获取战斗时间间隔
  @Override
  public void requestIgnoreTime(String pre_time, String from, String bon, ResponseCallback<getIgnoreTimeModel> callback) {
    // Queries getIgnoreTimeByTime. Unlike requestRulepack and requestSelect, this method adds bon
    // unconditionally, even when it is empty.
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getIgnoreTimeByTime;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("pre_time", pre_time);
    request.addParam("from", from);
    request.addParam("bon", bon);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(getIgnoreTimeModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Sets a match's awards text through setAward. The awards_desc value is not URL-encoded.
   */
  @Override
  public void submitSmileTriple12(String uid, String match_id, String awards_desc, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.setAward;
    HttpRequest2 request = new HttpRequest2(sURI, 1);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    request.addParam("awards_desc", awards_desc);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getAward for a match.
   */
  @Override
  public void requestAwards(String match_id, ResponseCallback<getAwardsModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getAward;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(getAwardsModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  @Override
  public void requestBattleCheckIn(String uid, String match_id, String battle_id, ResponseCallback<GetBattleCheckInModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getBattleCheckIn;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetBattleCheckInModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  //获取英雄
  @Override
  public void requestHero(String game_id, ResponseCallback<GetHeroModel> callback) {
    // Fetches the hero list for a game from getHeroByGameId.
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getHeroByGameId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("game_id", game_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetHeroModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getBattleBanPick for the user's battle.
   */
  @Override
  public void requestBattleBanPick(String uid, String battle_id, ResponseCallback<GetBattleBanPickModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getBattleBanPick;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetBattleBanPickModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Sends a hero choice to pick. requestBan sends the same three keys to ban, so a ban also
   * carries its hero under pick_hero_id.
   */
  @Override
  public void requestPick(String uid, String battle_id, String pick_hero_id, ResponseCallback<PickModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.pick;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    request.addParam("pick_hero_id", pick_hero_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(PickModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  @Override
  public void requestBan(String uid, String battle_id, String pick_hero_id, ResponseCallback<BanModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.ban;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    request.addParam("pick_hero_id", pick_hero_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(BanModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getOpPick for the user's battle.
   */
  @Override
  public void requestOpPick(String uid, String battle_id, ResponseCallback<getOpPickModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getOpPick;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(getOpPickModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getMaxBattleTime for the user's battle, typed as getMaxTiemModel.
   */
  @Override
  public void requestMaxTime(String uid, String battle_id, ResponseCallback<getMaxTiemModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getMaxBattleTime;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(getMaxTiemModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Version query with only the common parameters. Its v key carries whatever NetDomainName.v
   * holds when the request is built.
   */
  @Override
  public void requestVersion(ResponseCallback<VersionModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.version;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(VersionModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Loads one product by id from getProductByProductId.
   */
  @Override
  public void requestProduct(String product_id, ResponseCallback<getProductModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getProductByProductId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("product_id", product_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(getProductModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  @Override
  public void submitSmileRating(String uid, String battleId, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getProductByProductId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battleId);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Calls checkSignup for a user and match, with the reply typed as CheckSingupModel.
   */
  @Override
  public void checkSignup(String uid, String match_id, ResponseCallback<CheckSingupModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.checkSignup;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(CheckSingupModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Uploads through the log endpoint: filename goes as file and flag as flag, and content is
   * URL-encoded. uploadPhoneInfo reuses this same path.
   */
  @Override
  public void submitSmileTriple13(String filename, String flag, String content, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.log;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("file", filename);
    request.addParam("flag", flag);
    try {
      request.addParam("content", URLEncoder.encode(content, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * 上传手机信息 (GetPhoneInfo): the same log upload, with the device key as file, isPush as flag
   * and the info JSON as content.
   */
  public void uploadPhoneInfo(String uuid, String isPush, String info, ResponseCallback<SmileModel> callback) {
    submitSmileTriple13(uuid, isPush, info, callback);
  }

  /**
   * Sends uid and battle_id to ChatJoinGroup.
   */
  @Override
  public void joinChatGroup(String uid, String battle_id, ResponseCallback<SmileModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.ChatJoinGroup;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("uid", uid);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(SmileModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Reads getBitmapInfo for a match, typed as PicModel.
   */
  @Override
  public void requestPicture(String match_id, ResponseCallback<PicModel> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getBitmapInfo;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("match_id", match_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(PicModel.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Loads one battle by id from getBattleByBattleId.
   */
  @Override
  public void requestBattle(String battle_id, ResponseCallback<GetBattle> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.getBattleByBattleId;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("battle_id", battle_id);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(GetBattle.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * Sends battle_id_ary as a single string to rsyncBattleChatByBattleIdAry. Joining several ids
   * into that string is left to the caller; nothing here splits or checks it.
   */
  @Override
  public void requestClearGroup(String battle_id_ary, ResponseCallback<ClearGroup> callback) {
    final String sURI = NetDomainName.BASE_URL + NetDomainName.rsyncBattleChatByBattleIdAry;
    HttpRequest2 request = new HttpRequest2(sURI, 0);
    request.addParam("battle_id_ary", battle_id_ary);
    addCommonParams(request);
    ResponseHandler handler = new ResponseHandler(ClearGroup.class, callback);
    request.setHandler(handler);
    requestQueue.enqueue(request);
  }

  /**
   * 添加公共参数
   */
  private void addCommonParams(HttpRequest2 request) {
    // The request methods call this after their own keys, so these keys always follow the
    // endpoint's keys. The app_key, os and v values are read from NetDomainName on every call, so
    // changing those fields affects every request built afterwards.
    request.addParam("app_key", NetDomainName.app_key);
    request.addParam("os", NetDomainName.os);
    request.addParam("v", NetDomainName.v);
    // Seconds since the epoch, truncated by integer division: 12,345,678 ms becomes 12345. Each
    // request reads the clock on its own, so two requests built a second apart carry different
    // time and sign values.
    long time = new Date().getTime() / 1000L;
    request.addParam("time", String.valueOf(time));
    // The sign is MD5 over time + NetDomainName.token. Reusing the time variable keeps the time
    // key and the signed value identical; reading the clock twice could let them differ across a
    // second boundary.
    request.addParam("sign", MD5Coding.md5(time + NetDomainName.token));
  }
}
