/*
 * Turns each call of the Api interface into one queued network request. Each method builds a
 * NetworkTask whose URL is NetDomainName.BASE_URL joined with a per-endpoint constant, adds its
 * own arguments under fixed parameter keys, then calls setPublicParams to append app_key, os, a
 * seconds timestamp and an MD5 sign over that timestamp and the token. It then attaches a
 * NetworkMiddleHandler holding the expected model class and the caller's callback, and hands the
 * task to the shared NetWorkHelper through addTask. Callers reach the class through the lazily
 * created singleton from getInstance. No method returns a value, so replies reach callers only
 * through the callback they pass in.
 */
package com.renrolio.mm.http.api;

import android.text.TextUtils;

import com.renrolio.mm.Model.AllRankingModel;
import com.renrolio.mm.Model.AllsiteModel;
import com.renrolio.mm.Model.AppalListModel;
import com.renrolio.mm.Model.ClashModel;
import com.renrolio.mm.Model.CreateModel;
import com.renrolio.mm.Model.DongTaiListModel;
import com.renrolio.mm.Model.DongTaiModel;
import com.renrolio.mm.Model.ForgetValidatesmsModel;
import com.renrolio.mm.Model.GameListModel;
import com.renrolio.mm.Model.GameModel;
import com.renrolio.mm.Model.GameServerModel;
import com.renrolio.mm.Model.GetGamerModel;
import com.renrolio.mm.Model.GetMatchByMatchIdModel;
import com.renrolio.mm.Model.GetMatchTimeModel;
import com.renrolio.mm.Model.GetNoticeModel;
import com.renrolio.mm.Model.GetReurlModel;
import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.Model.GetShareUrlModel;
import com.renrolio.mm.Model.HelpModel;
import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.Model.HomePagePeopleModel;
import com.renrolio.mm.Model.IsAppealManagerModel;
import com.renrolio.mm.Model.IsSubmitPointModel;
import com.renrolio.mm.Model.JoinModel;
import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.Model.MatchCurrentModel;
import com.renrolio.mm.Model.MatchHistoryModel;
import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.Model.MatchdetailOneModel;
import com.renrolio.mm.Model.MonitorDetailModel;
import com.renrolio.mm.Model.MonitorListModel;
import com.renrolio.mm.Model.NowMathcModel;
import com.renrolio.mm.Model.OpAndMeModel;
import com.renrolio.mm.Model.OpModel;
import com.renrolio.mm.Model.QianDaoModel;
import com.renrolio.mm.Model.RecordModel;
import com.renrolio.mm.Model.RulepackModel;
import com.renrolio.mm.Model.SerchInStationModel;
import com.renrolio.mm.Model.SerchModel;
import com.renrolio.mm.Model.SerchRuleModel;
import com.renrolio.mm.Model.ShensuXqModel;
import com.renrolio.mm.Model.SingupModel;
import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.Model.TimeModel;
import com.renrolio.mm.Model.TimeRulePackModel;
import com.renrolio.mm.Model.TiqianModel;
import com.renrolio.mm.Model.TokenModel;
import com.renrolio.mm.Model.UnReadModel;
import com.renrolio.mm.Model.UnredModel;
import com.renrolio.mm.Model.getAppealMissonNumModel;
import com.renrolio.mm.Model.getMypointModel;
import com.renrolio.mm.Model.isSubmitPointsModel;
import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.Model.setMatchQuotaModel;
import com.renrolio.mm.bean.ConfirmResultBean;
import com.renrolio.mm.http.network.JoyResponce;
import com.renrolio.mm.http.network.NetWorkHelper;
import com.renrolio.mm.http.network.NetworkMiddleHandler;
import com.renrolio.mm.http.task.NetworkTask;
import com.renrolio.mm.staticdata.NetDomainName;
import com.renrolio.mm.utils.MD5Coding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * Apart from the helper reference the class holds no state, because every method builds a fresh
 * NetworkTask; concurrent calls share only netWorkHelper and the static constants of
 * NetDomainName. Several names are overloaded with different argument lists against one endpoint
 * constant: signup, getGame, searchRulePack, submitPoints, updatePoints, createAppeal and
 * getShareUrl. The overload the caller picks decides which keys go out and which model class the
 * reply is bound to. Match arguments to the overload's own key mapping, not to its neighbour's.
 */
public class ApiImpl implements Api {


    /**
     * Holds the single shared instance. It is volatile so that a thread reading it outside the
     * lock in getInstance sees a fully constructed object, not a reference published before the
     * constructor finished.
     */
    private static volatile ApiImpl mApiImpl;

    /**
     * The queue that every request in this class is handed to. The constructor sets it once from
     * NetWorkHelper.getInstance and nothing here reassigns it, so all methods feed the same
     * helper. It is protected, so subclasses can reach it.
     */
    protected NetWorkHelper netWorkHelper;

    /**
     * Uses lazy double-checked locking. The unsynchronized first check keeps the common path
     * lock-free once the instance exists. The second check inside the lock stops two threads that
     * both saw null from each creating their own instance.
     */
    public static ApiImpl getInstance() {
        if (mApiImpl == null) {
            synchronized (ApiImpl.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one was waiting on the ApiImpl.class monitor.
                if (mApiImpl == null) {
                    mApiImpl = new ApiImpl();
                }
            }
        }
        return mApiImpl;
    }

    /**
     * Protected rather than private, so subclasses can be built. getInstance, however, only ever
     * creates a plain ApiImpl. Creating the object also fetches the NetWorkHelper singleton, so
     * the first getInstance call triggers that lookup.
     */
    protected ApiImpl() {
        netWorkHelper = NetWorkHelper.getInstance();
    }

    /**
     * Requests a token for uid. Only the 'uid' key is sent, plus the public params. The handler is
     * given TokenModel.class, so the reply reaches responce typed as TokenModel.
     */
    @Override
    public void getToken(String uid, JoyResponce<TokenModel> responce) {
        // The second constructor argument is 0 here. Methods below pass 0 or 1 depending on the
        // endpoint, and a copied method must keep the value its own endpoint uses.
        NetworkTask networkTask = new NetworkTask(NetDomainName.BASE_URL+NetDomainName.getToken, 0);
        networkTask.addParams("uid", uid);
        // The public params are appended after the endpoint's own keys. As a result, the timestamp
        // and sign are computed when this request is built, not when the class loads.
        setPublicParams(networkTask);
        // The handler pairs the model class with the caller's callback. Its type argument must
        // match the callback's, or the pairing will not compile.
        networkTask.setNetworkNewResponce(
                new NetworkMiddleHandler<TokenModel>(TokenModel.class, responce));
        // Queuing is the final step. Nothing is added to the task after this point, so every key
        // must already be set.
        netWorkHelper.addTask(networkTask);
    }

    /**
     * Sends endtime under the key 'end_time'. The reply is typed as GetSelectModel, the same model
     * getCanlendarByStartTimeAndEndTime binds.
     */
    @Override
    public void getSelectTime(String endtime, JoyResponce<GetSelectModel> responce) {
        NetworkTask networkTask = new NetworkTask(NetDomainName.BASE_URL+NetDomainName.getSelectTime, 0);
        networkTask.addParams("end_time", endtime);
        setPublicParams(networkTask);
        networkTask.setNetworkNewResponce(
                new NetworkMiddleHandler<GetSelectModel>(GetSelectModel.class, responce));
        netWorkHelper.addTask(networkTask);
    }

    /**
     * Phone login. phone and passwd go out exactly as passed, under 'phone' and 'passwd'. The
     * reply is typed as LoginModel, which regUser, loginUserByEmail and bindUserPhone also bind.
     */
    @Override
    public void loginUserByPhone(String phone, String passwd,JoyResponce<LoginModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.loginUserByPhone, 0);
        task.addParams("phone", phone);
        task.addParams("passwd", passwd);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<LoginModel>(LoginModel.class, joyResponce));

        netWorkHelper.addTask(task);
    }

    /**
     * Sends only the 'phone' key with the public params. The reply is bound to SmileModel, a
     * result type many calls in this class share.
     */
    @Override
    public void sendSms(String phone, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.sendSms, 0);
        task.addParams("phone", phone);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));

        netWorkHelper.addTask(task);
    }

    /**
     * Sends phone and str under the keys 'phone' and 'str'. forgetValidateSms sends the same two
     * keys to its own endpoint but binds ForgetValidatesmsModel instead of SmileModel.
     */
    @Override
    public void validateSms(String phone, String str,JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.validateSms, 0);
        task.addParams("phone", phone);
        task.addParams("str", str);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Registration adds three keys in argument order: 'phone', 'passwd' and 'nick_name'. Its reply
     * is bound to LoginModel, the same type the login calls use.
     */
    @Override
    public void regUser(String phone, String passwd,String nick_name,JoyResponce<LoginModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.regUser, 0);
        task.addParams("phone", phone);
        task.addParams("passwd",passwd);
        task.addParams("nick_name", nick_name);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<LoginModel>(LoginModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Argument names and keys differ here. The value in str travels as 'passwd' and the value in
     * passwd travels as 'passwd2', so swapping the two arguments swaps what each key carries.
     */
    @Override
    public void changePasswd(String uid, String str, String passwd,JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.changePasswd, 0);
        task.addParams("uid", uid);
        task.addParams("passwd", str);
        task.addParams("passwd2", passwd);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * The number arrives as iphone but goes out under 'phone'. type is forwarded unchanged under
     * 'type'.
     */
    @Override
    public void forgetSendSms(String iphone, String type,JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.forgetSendSms, 0);
        task.addParams("phone", iphone);
        task.addParams("type", type);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Same keys as validateSms but a different endpoint constant. The reply is typed as
     * ForgetValidatesmsModel.
     */
    @Override
    public void forgetValidateSms(String phone, String str, JoyResponce<ForgetValidatesmsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.forgetValidateSms, 0);
        task.addParams("phone", phone);
        task.addParams("str", str);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<ForgetValidatesmsModel>(ForgetValidatesmsModel.class, joyResponce));

        netWorkHelper.addTask(task);
    }

    /**
     * The mapping is positional: passwd1 becomes 'old_passwd', passwd2 becomes 'passwd' and
     * passwd3 becomes 'passwd2'. The caller's argument order is the only thing binding each value
     * to its key.
     */
    @Override
    public void updatePasswd(String uid,String passwd1,String passwd2,String passwd3,JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.updatePasswd, 0);
        task.addParams("uid", uid);
        task.addParams("old_passwd",passwd1);
        task.addParams("passwd", passwd2);
        task.addParams("passwd2", passwd3);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }


    /**
     * Sends uid and nick_name unconditionally, so a null or empty nick_name is still passed to
     * addParams. How that value is handled is left to NetworkTask.
     */
    @Override
    public void updateUser(String uid,String nick_name,JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.updateUser, 0);
        task.addParams("uid", uid);
        task.addParams("nick_name",nick_name);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends no endpoint arguments, only the public params. The overload that takes gid uses the
     * same endpoint constant but binds GameServerModel instead of GameModel.
     */
    @Override
    public void getGame(JoyResponce<GameModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getGame, 0);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GameModel>(GameModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * The gid argument goes out as 'game_id' here, whereas getGameList, searchRulePack and
     * getGame(gid) send it as 'gid'. page is passed as a string and is not checked.
     */
    @Override
    public void getMatchListByGid(String gid,String page,JoyResponce<MatchModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchListByGid, 0);
        task.addParams("game_id", gid);
        task.addParams("page", page);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<MatchModel>(MatchModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Paged list for one user, sent as 'uid' and 'page'. The reply is typed as MatchCurrentModel.
     */
    @Override
    public void getCurMatchListByUid(String uid,String page,JoyResponce<MatchCurrentModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getCurMatchListByUid, 0);
        task.addParams("uid", uid);
        task.addParams("page", page);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<MatchCurrentModel>(MatchCurrentModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Same two keys as getCurMatchListByUid, but the reply is bound to MatchHistoryModel.
     * match_history further down targets a different endpoint constant and sends uid without a
     * page.
     */
    @Override
    public void getMatchHistoryByUid(String uid, String page, JoyResponce<MatchHistoryModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchHistoryByUid, 0);
        task.addParams("uid", uid);
        task.addParams("page", page);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<MatchHistoryModel>(MatchHistoryModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Only keywords is URL-encoded before being added; status and page are passed unchanged. For
     * example, keywords "a b" becomes "a+b", because URLEncoder encodes a space as a plus sign.
     */
    @Override
    public void searchMatch(String keywords, String status,String page, JoyResponce<MatchModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.searchMatch, 0);
        String keywords_new = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch branch below is
            // not expected to run in practice.
            keywords_new = URLEncoder.encode(keywords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        task.addParams("keywords", keywords_new);
        task.addParams("status", status);
        task.addParams("page", page);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<MatchModel>(MatchModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    @Override
    public void getMyMatchTime(String uid, JoyResponce<GetMatchTimeModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMyMatchTime, 0);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GetMatchTimeModel>(GetMatchTimeModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Two-key variant that sends 'start_places' and 'gid' and binds RulepackModel. The
     * four-argument overload further down uses the same endpoint constant, adds 'match_type' and
     * 'bon', and binds SerchRuleModel.
     */
    @Override
    public void searchRulePack(String start_places, String gid, JoyResponce<RulepackModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.searchRulePack, 0);
        task.addParams("start_places", start_places);
        task.addParams("gid", gid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<RulepackModel>(RulepackModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Single-key lookup by 'rule_pack_id'. The reply is typed as TimeRulePackModel.
     */
    @Override
    public void getRoundTimeByRulePackId(String rule_pack_id, JoyResponce<TimeRulePackModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getRoundTimeByRulePackId, 0);
        task.addParams("rule_pack_id", rule_pack_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<TimeRulePackModel>(TimeRulePackModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * All four values are added unconditionally under 'start_time', 'two_time', 'end_time' and
     * 'from'. A null in any of them still reaches addParams, and the reply model is the one
     * getSelectTime uses.
     */
    @Override
    public void getCanlendarByStartTimeAndEndTime(String start_time, String two_time, String end_time,String from, JoyResponce<GetSelectModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getCanlendarByStartTimeAndEndTime, 0);
        task.addParams("start_time", start_time);
        task.addParams("two_time", two_time);
        task.addParams("end_time", end_time);
        task.addParams("from",from);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GetSelectModel>(GetSelectModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * match_name is added as passed, without the URL encoding that createMatch applies to the same
     * key.
     */
    @Override
    public void checkMatchName(String uid, String match_name, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.checkMatchName, 0);
        task.addParams("uid", uid);
        task.addParams("match_name", match_name);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }




    /**
     * Only match_name is encoded. Keys are added in this order: uid, match_name, rule_pack_id,
     * day_time, is_recomm, game_id, then the public params. The game id arrives as gid but is sent
     * as 'game_id'. This call passes 0, while the other create calls further down pass 1.
     */
    @Override
    public void createMatch(String gid,String uid,String match_name,String rule_pack_id,String day_time,String is_recomm, JoyResponce<CreateModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.createMatch, 0);
        String match_new = null;
        try {
            // For example, the name "A&B" is sent as "A%26B", and a space is sent as "+".
            match_new = URLEncoder.encode(match_name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        task.addParams("uid", uid);
        task.addParams("match_name", match_new);
        task.addParams("rule_pack_id", rule_pack_id);
        task.addParams("day_time", day_time);
        task.addParams("is_recomm", is_recomm);
        task.addParams("game_id",gid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<CreateModel>(CreateModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends no endpoint arguments. The reply is typed as TimeModel.
     */
    @Override
    public void getMatchCreateTime(JoyResponce<TimeModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchCreateTime, 0);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<TimeModel>(TimeModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'match_id' and binds MatchdetailOneModel. getButtonTag sends the same keys
     * and binds the same model, so only the endpoint constant differs.
     */
    @Override
    public void getMatchByMatchIdAndUid(String uid,String match_id, JoyResponce<MatchdetailOneModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchByMatchIdAndUid, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<MatchdetailOneModel>(MatchdetailOneModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }


    @Override
    public void getButtonTag(String uid, String match_id, JoyResponce<MatchdetailOneModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getButtonTag, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<MatchdetailOneModel>(MatchdetailOneModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'match_id'. The reply is bound to AppalListModel.
     */
    @Override
    public void getAppealBattleListByMatchId(String uid, String match_id, JoyResponce<AppalListModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getAppealBattleListByMatchId, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<AppalListModel>(AppalListModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Paged list: 'page' is added after uid and match_id. The reply is typed as AllsiteModel.
     */
    @Override
    public void getBattleListByMatchId(String uid, String match_id,String page, JoyResponce<AllsiteModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getBattleListByMatchId, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        task.addParams("page", page);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<AllsiteModel>(AllsiteModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Battle-based overload that sends 'battle_id' and 'win' and binds SmileModel. The overload
     * further down uses the same endpoint constant, sends 'gaming_id', 'left' and 'right', and
     * binds sendSmsModel. Both overloads pass 0 to the task.
     */
    @Override
    public void updatePoints(String uid, String battle_id, String win, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.updatePoints, 0);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        task.addParams("win", win);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'match_id'. The reply is typed as RecordModel.
     */
    @Override
    public void getBattleListByMatchIdAndUid(String uid, String match_id, JoyResponce<RecordModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getBattleListByMatchIdAndUid, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<RecordModel>(RecordModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'match_id'. The reply is bound to setMatchQuotaModel.
     */
    @Override
    public void setMatchQuota(String uid, String match_id, JoyResponce<setMatchQuotaModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.setMatchQuota, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<setMatchQuotaModel>(setMatchQuotaModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * The three-argument signup passes 1 to the task and binds SmileModel. The six-argument
     * overload hits the same endpoint constant with 'name', 'pk_id' and 'qq' added and binds
     * JoinModel instead.
     */
    @Override
    public void signup(String uid, String match_id, String game_account, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.signup, 1);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        task.addParams("game_account", game_account);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1, as signup does, and sends only 'uid' and 'match_id'.
     */
    @Override
    public void cancelSignup(String uid, String match_id,JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.cancelSignup, 1);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'game_id'. The reply is typed as GetGamerModel.
     */
    @Override
    public void getGamerByUidAndGameId(String uid, String game_id, JoyResponce<GetGamerModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getGamerByUidAndGameId, 0);
        task.addParams("uid", uid);
        task.addParams("game_id", game_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GetGamerModel>(GetGamerModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends the same three keys as the three-argument signup, but to its own endpoint constant. It
     * also passes 1.
     */
    @Override
    public void updateSignup(String uid, String match_id, String game_account, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.updateSignup, 1);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        task.addParams("game_account", game_account);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * The time argument goes out under 'set_time'. This call passes 0, whereas confirmBattleTime,
     * which acts on the same battle_id, passes 1.
     */
    @Override
    public void submitBattleTime(String uid, String battle_id, String time, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.submitBattleTime, 0);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        task.addParams("set_time", time);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * act is forwarded unchanged under 'act', and this method does not check its value. The call
     * passes 1.
     */
    @Override
    public void confirmBattleTime(String uid, String battle_id,String act, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.confirmBattleTime, 1);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        task.addParams("act", act);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'battle_id'. The reply is bound to TiqianModel.
     */
    @Override
    public void getBattleTime(String uid, String battle_id, JoyResponce<TiqianModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getBattleTime, 0);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<TiqianModel>(TiqianModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1 and sends uid and battle_id. confirmStartBattle sends the same pair plus 'act' to a
     * different endpoint constant.
     */
    @Override
    public void setStartBattle(String uid, String battle_id, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.setStartBattle, 1);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1. act is added last, after battle_id, without any check on its value.
     */
    @Override
    public void confirmStartBattle(String uid, String battle_id,String act, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.confirmStartBattle, 1);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        task.addParams("act", act);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1 and sends uid and battle_id. The reply is typed as QianDaoModel.
     */
    @Override
    public void checkInBattle(String uid, String battle_id, JoyResponce<QianDaoModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.checkInBattle, 1);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<QianDaoModel>(QianDaoModel.class, joyResponce));

        netWorkHelper.addTask(task);
    }

    /**
     * Battle-based overload that sends 'battle_id' and 'win' and binds IsSubmitPointModel. The
     * gaming-based overload binds isSubmitPointsModel, a separate class, so each callback must use
     * the model of the overload it is passed to.
     */
    @Override
    public void submitPoints(String uid, String battle_id, String win, JoyResponce<IsSubmitPointModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.submitPoints, 1);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        task.addParams("win", win);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<IsSubmitPointModel>(IsSubmitPointModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1 and sends uid and battle_id. The reply is bound to SmileModel.
     */
    @Override
    public void confirmPoints(String uid, String battle_id, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.confirmPoints, 1);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 0 and binds isSubmitPointsModel, the same model the gaming-based submitPoints uses.
     */
    @Override
    public void isSubmitPoints(String uid, String battle_id, JoyResponce<isSubmitPointsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.isSubmitPoints, 0);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<isSubmitPointsModel>(isSubmitPointsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Adds the common keys first, then extra keys chosen by point_type. For example, point_type
     * "11" with friend_type "" and chanel "3" sends battle_id, uid, point_type, channel_type and
     * the public params. point_type "5" sends only the common keys, because no case matches it.
     */
    @Override
    public void createAppeal(String uid, String battle_id, String point_type, String
            friend_type,String chanel,String misson, String win,JoyResponce<noHItModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.createAppeal, 1);
        task.addParams("battle_id", battle_id);
        task.addParams("uid", uid);
        task.addParams("point_type", point_type);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric point_type. The
        // exception escapes before setPublicParams and addTask run, so no request is queued and
        // the callback is never called.
        switch (Integer.parseInt(point_type)){
            case 2:
                task.addParams("win", win);
                break;
            case 11:
                // TextUtils.isEmpty is true for both null and "", so either value leaves the key
                // out entirely instead of sending it empty.
                if (!TextUtils.isEmpty(friend_type)) {
                    task.addParams("friend_type", friend_type);
                }
                // chanel travels under the key 'channel_type'.
                if (!TextUtils.isEmpty(chanel)) {
                    task.addParams("channel_type",chanel);
                }
                break;
            case 12:
                // misson is sent under 'mission' with no emptiness check, unlike the keys in case
                // 11.
                task.addParams("mission", misson);
                break;
        }
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<noHItModel>(noHItModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * The gaming_id argument is sent under the key 'battle_id', not 'gaming_id'. The reply is
     * typed as getAppealMissonNumModel.
     */
    @Override
    public void getAppealMissonNum(String uid, String gaming_id, JoyResponce<getAppealMissonNumModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getAppealMissonNum, 0);
        task.addParams("battle_id", gaming_id);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<getAppealMissonNumModel>(getAppealMissonNumModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Adds battle_id before uid. The reply is bound to ShensuXqModel.
     */
    @Override
    public void getAppealByBattleId(String uid, String battle_id, JoyResponce<ShensuXqModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getAppealByBattleId, 0);
        task.addParams("battle_id", battle_id);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<ShensuXqModel>(ShensuXqModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Adds battle_id before uid. The reply is typed as NowMathcModel.
     */
    @Override
    public void getStartBattleTime(String uid, String battle_id, JoyResponce<NowMathcModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getStartBattleTime, 0);
        task.addParams("battle_id", battle_id);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<NowMathcModel>(NowMathcModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Partial update. uid and match_id always go out, but match_name, des and is_recomm are added
     * only when non-empty, so null or "" leaves that field out of the request. des is sent under
     * the key 'desc'. For example, updateMatch(u, m, "", "text", null, cb) sends uid, match_id,
     * desc and the public params. The call passes 1.
     */
    @Override
    public void updateMatch(String uid, String match_id, String match_name, String des, String is_recomm, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.updateMatch, 1);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        if (!TextUtils.isEmpty(match_name)) {
            task.addParams("match_name", match_name);
        }
        if (!TextUtils.isEmpty(des)) {
            task.addParams("desc", des);
        }
        if (!TextUtils.isEmpty(is_recomm)) {
            task.addParams("is_recomm", is_recomm);
        }
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends only 'match_id'. The reply is bound to GetMatchByMatchIdModel.
     */
    @Override
    public void getMatchByMatchId(String match_id, JoyResponce<GetMatchByMatchIdModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchByMatchId, 0);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GetMatchByMatchIdModel>(GetMatchByMatchIdModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1. content is forwarded unchanged, with no encoding or emptiness check.
     */
    @Override
    public void pubNotice(String uid, String match_id, String content, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.pubNotice, 1);
        task.addParams("match_id", match_id);
        task.addParams("uid", uid);
        task.addParams("content", content);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends match_id and uid. The reply is typed as GetNoticeModel.
     */
    @Override
    public void getNoticeList(String uid, String match_id, JoyResponce<GetNoticeModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getNoticeList, 0);
        task.addParams("match_id", match_id);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GetNoticeModel>(GetNoticeModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends no endpoint arguments. The reply is bound to HelpModel.
     */
    @Override
    public void getHelp(JoyResponce<HelpModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getHelp, 0);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<HelpModel>(HelpModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'battle_id'. The reply is typed as OpModel.
     */
    @Override
    public void getOpGamerByBattleId(String uid, String battle_id, JoyResponce<OpModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getOpGamerByBattleId, 0);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<OpModel>(OpModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends battle_id alone, without a uid. The reply is bound to IsAppealManagerModel.
     */
    @Override
    public void isAppealManagerInGroup(String battle_id, JoyResponce<IsAppealManagerModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.isAppealManagerInGroup, 0);
        task.addParams("battle_id", battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<IsAppealManagerModel>(IsAppealManagerModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends uid and content and passes 0. pubNotice, which also carries content, passes 1.
     */
    @Override
    public void collect(String uid, String content, JoyResponce<SmileModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.collect, 0);
        task.addParams("uid", uid);
        task.addParams("content", content);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SmileModel>(SmileModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends only 'match_id'. The reply is typed as AllRankingModel.
     */
    @Override
    public void getRankListByMatchId(String match_id, JoyResponce<AllRankingModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getRankListByMatchId, 0);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<AllRankingModel>(AllRankingModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * One-key overload that sends only match_id. The five-argument overload uses the same endpoint
     * constant and adds 'uid', 'share' and an optional 'battle_id'.
     */
    @Override
    public void getShareUrl(String match_id, JoyResponce<GetShareUrlModel> joyResponce) {

        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getShareUrl, 0);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GetShareUrlModel>(GetShareUrlModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends only uid. The reply is typed as DongTaiModel.
     */
    @Override
    public void getMatchDynamicByUid(String uid, JoyResponce<DongTaiModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchDynamicByUid, 0);
        task.addParams("uid",uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<DongTaiModel>(DongTaiModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Adds 'match_id' to uid and binds the same DongTaiModel as getMatchDynamicByUid.
     */
    @Override
    public void getMatchDynamicByMatchIdAndUid(String uid,String match_id, JoyResponce<DongTaiModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchDynamicByMatchIdAndUid, 0);
        task.addParams("uid",uid);
        task.addParams("match_id",match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<DongTaiModel>(DongTaiModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends uid, battle_id and match_id, in that order. It binds DongTaiListModel rather than
     * DongTaiModel.
     */
    @Override
    public void getMatchDynamicByMatchIdAndBattleId(String uid, String match_id,String battle_id, JoyResponce<DongTaiListModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchDynamicByMatchIdAndBattleId, 0);
        task.addParams("uid",uid);
        task.addParams("battle_id", battle_id);
        task.addParams("match_id",match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<DongTaiListModel>(DongTaiListModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'battle_id'. The reply is typed as sendSmsModel, which several later calls
     * also bind.
     */
    @Override
    public void joinGroup(String uid, String battle_id, JoyResponce<sendSmsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.joinGroup, 0);
        task.addParams("uid",uid);
        task.addParams("battle_id",battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<sendSmsModel>(sendSmsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Per-match count that sends uid and match_id and binds UnredModel. The per-user count below
     * binds UnReadModel, which is a separate class.
     */
    @Override
    public void getMatchDynamicNumByMatchIdAndUid(String uid, String match_id, JoyResponce<UnredModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchDynamicNumByMatchIdAndUid, 0);
        task.addParams("uid",uid);
        task.addParams("match_id",match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<UnredModel>(UnredModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends only uid. The reply is typed as UnReadModel.
     */
    @Override
    public void getMatchDynamicNumByUid(String uid, JoyResponce<UnReadModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchDynamicNumByUid, 0);
        task.addParams("uid",uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<UnReadModel>(UnReadModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Email login. email and passwd go out as passed, and the reply is bound to LoginModel, as
     * with phone login.
     */
    @Override
    public void loginUserByEmail(String email, String passwd, JoyResponce<LoginModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.loginUserByEmail, 0);
        task.addParams("email", email);
        task.addParams("passwd", passwd);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<LoginModel>(LoginModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'email' and 'str'. The reply model is written with its full package name, VerifyModel.
     */
    @Override
    public void validateMailCaptcha(String email, String str, JoyResponce<com.renrolio.mm.Model.VerifyModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.validateMailCaptcha, 0);
        task.addParams("email", email);
        task.addParams("str", str);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<com.renrolio.mm.Model.VerifyModel>(com.renrolio.mm.Model.VerifyModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'phone' and 'uid'. The reply is typed as LoginModel, like the login calls.
     */
    @Override
    public void bindUserPhone(String phone, String uid, JoyResponce<LoginModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.bindUserPhone, 0);
        task.addParams("phone", phone);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<LoginModel>(LoginModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * com.renrolio.mm.Model.sendSmsModel written in full is the same class as the imported
     * sendSmsModel, so this reply type matches joinGroup's.
     */
    @Override
    public void sendMail(String email, JoyResponce<com.renrolio.mm.Model.sendSmsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.sendMail, 0);
        task.addParams("email", email);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<com.renrolio.mm.Model.sendSmsModel>(com.renrolio.mm.Model.sendSmsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends only uid. The reply is bound to MatchHistoruModel, a different class from the
     * MatchHistoryModel that getMatchHistoryByUid uses.
     */
    @Override
    public void match_history(String uid, JoyResponce<com.renrolio.mm.Model.MatchHistoruModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.match_history, 0);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<com.renrolio.mm.Model.MatchHistoruModel>(com.renrolio.mm.Model.MatchHistoruModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'match_id'. The reply is typed as MatchHistorydeiModel.
     */
    @Override
    public void match_history_detail(String uid, String match_id, JoyResponce<com.renrolio.mm.Model.MatchHistorydeiModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.match_history_detail, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<com.renrolio.mm.Model.MatchHistorydeiModel>(com.renrolio.mm.Model.MatchHistorydeiModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends only uid. The reply is typed as MygameModel.
     */
    @Override
    public void getGameAndGamerListbyUid(String uid, JoyResponce<com.renrolio.mm.Model.MygameModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getGameAndGamerListbyUid, 0);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<com.renrolio.mm.Model.MygameModel>(com.renrolio.mm.Model.MygameModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1 and adds six keys in argument order: game_id, server_id, uid, name, game_account,
     * qq. None is checked for emptiness.
     */
    @Override
    public void addGamer(String game_id, String server_id, String uid, String name, String game_account, String qq, JoyResponce<com.renrolio.mm.Model.sendSmsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.addGamer, 1);
        task.addParams("game_id", game_id);
        task.addParams("server_id", server_id);
        task.addParams("uid", uid);
        task.addParams("name", name);
        task.addParams("game_account", game_account);
        task.addParams("qq", qq);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<com.renrolio.mm.Model.sendSmsModel>(com.renrolio.mm.Model.sendSmsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1. page and remark are forwarded unchanged, and the reply is bound to sendSmsModel.
     */
    @Override
    public void accessPage(String page, String remark, JoyResponce<sendSmsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.accessPage, 1);
        task.addParams("page", page);
        task.addParams("remark", remark);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<sendSmsModel>(sendSmsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Same shape as accessPage with a 'button' key added between page and remark. It also passes
     * 1.
     */
    @Override
    public void clickButton(String page, String button, String remark, JoyResponce<sendSmsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.clickButton, 1);
        task.addParams("page", page);
        task.addParams("button", button);
        task.addParams("remark", remark);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<sendSmsModel>(sendSmsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * uid and game_id are always sent, while match_id, pk_id and sign_id are sent only when
     * non-empty. For example, homepager("7", "3", null, "", "9", cb) sends uid, game_id, sign_id
     * and the public params.
     */
    @Override
    public void homepager(String uid, String game_id, String match_id, String pk_id, String sign_id, JoyResponce<HomePageModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.homepager, 0);
        task.addParams("uid", uid);
        task.addParams("game_id", game_id);
        if (!TextUtils.isEmpty(match_id)) {
            task.addParams("match_id", match_id);
        }
        if (!TextUtils.isEmpty(pk_id)) {
            task.addParams("pk_id", pk_id);
        }
        if (!TextUtils.isEmpty(sign_id)) {
            task.addParams("sign_id", sign_id);
        }
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<HomePageModel>(HomePageModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Unlike homepager, this call adds all four keys without emptiness checks, so null or empty
     * values still reach addParams.
     */
    @Override
    public void getPeopleList(String uid, String match_id, String pk_id, String sign_id, JoyResponce<HomePagePeopleModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getPeopleList, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        task.addParams("pk_id", pk_id);
        task.addParams("sign_id", sign_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<HomePagePeopleModel>(HomePagePeopleModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Takes battle_id first and uid second, the reverse of getOpGamerByBattleId, so arguments must
     * be passed by position with care. The reply is typed as OpAndMeModel.
     */
    @Override
    public void getMatchByBattleId(String battle_id, String uid, JoyResponce<OpAndMeModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchByBattleId, 0);
        task.addParams("battle_id", battle_id);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<OpAndMeModel>(OpAndMeModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends only 'match_id'. The reply is bound to ClashModel.
     */
    @Override
    public void get_match_stage(String match_id, JoyResponce<ClashModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.get_match_stage, 0);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<ClashModel>(ClashModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * The time argument goes out as 'start_time'. The call passes 1 and binds CreateModel, and
     * unlike createMatch it does not URL-encode any value.
     */
    @Override
    public void createCorpsMatch(String uid, String game_id, String server_id, String time, String bon, String team_name, String name, String game_account, JoyResponce<CreateModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.createCorpsMatch, 1);
        task.addParams("uid", uid);
        task.addParams("game_id", game_id);
        task.addParams("server_id", server_id);
        task.addParams("start_time", time);
        task.addParams("bon", bon);
        task.addParams("team_name", team_name);
        task.addParams("name", name);
        task.addParams("game_account", game_account);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<CreateModel>(CreateModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Adds keys in argument order, except that time is sent as 'start_time'. match_name is sent as
     * given, bon is added last, and the call passes 1.
     */
    @Override
    public void createPkMatch(String uid, String match_name, String game_id, String server_id, String time, String name, String game_account, String bon, JoyResponce<CreateModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.createPkMatch, 1);
        task.addParams("uid", uid);
        task.addParams("match_name", match_name);
        task.addParams("game_id", game_id);
        task.addParams("server_id", server_id);
        task.addParams("start_time", time);
        task.addParams("name", name);
        task.addParams("game_account", game_account);
        task.addParams("bon", bon);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<CreateModel>(CreateModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Adds eight keys unconditionally, including 'is_public' and 'end_time'. It passes 1 and binds
     * CreateModel.
     */
    @Override
    public void createQQMatch(String uid, String game_id, String match_name, String server_id, String end_time, String rule_pack_id, String day_time, String is_public, JoyResponce<CreateModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.createQQMatch, 1);
        task.addParams("uid", uid);
        task.addParams("game_id", game_id);
        task.addParams("match_name", match_name);
        task.addParams("server_id", server_id);
        task.addParams("end_time", end_time);
        task.addParams("rule_pack_id", rule_pack_id);
        task.addParams("day_time", day_time);
        task.addParams("is_public", is_public);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<CreateModel>(CreateModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'gid' and 'type'. The reply is typed as GameListModel.
     */
    @Override
    public void getGameList(String gid, String type, JoyResponce<GameListModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getGameList, 0);
        task.addParams("gid", gid);
        task.addParams("type", type);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GameListModel>(GameListModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Same endpoint constant as the three-argument signup, but this overload sends name, pk_id and
     * qq and binds JoinModel. The two overloads are told apart only by argument count.
     */
    @Override
    public void signup(String uid, String match_id, String name, String game_account, String pk_id, String qq, JoyResponce<JoinModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.signup, 1);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        task.addParams("name", name);
        task.addParams("game_account", game_account);
        task.addParams("pk_id", pk_id);
        task.addParams("qq", qq);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<JoinModel>(JoinModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends the same keys as the six-argument signup plus 'team_name', added before pk_id. The
     * reply is typed as JoinModel.
     */
    @Override
    public void tempSignup(String uid, String match_id, String name, String game_account, String team_name, String pk_id, String qq, JoyResponce<JoinModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.tempSignup, 1);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        task.addParams("name", name);
        task.addParams("game_account", game_account);
        task.addParams("team_name", team_name);
        task.addParams("pk_id", pk_id);
        task.addParams("qq", qq);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<JoinModel>(JoinModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Has the same shape as the six-argument signup, with 'sign_id' in place of 'pk_id'. It passes
     * 1 and binds JoinModel.
     */
    @Override
    public void acceptSignup(String uid, String match_id, String name, String game_account, String sign_id, String qq, JoyResponce<JoinModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.acceptSignup, 1);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        task.addParams("name", name);
        task.addParams("game_account", game_account);
        task.addParams("sign_id", sign_id);
        task.addParams("qq", qq);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<JoinModel>(JoinModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends only 'match_id'. The reply is bound to SingupModel.
     */
    @Override
    public void getGamerByMatchId(String match_id, JoyResponce<SingupModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getGamerByMatchId, 0);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SingupModel>(SingupModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends no endpoint arguments. The reply is typed as GetReurlModel.
     */
    @Override
    public void getReferUrl(JoyResponce<GetReurlModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getReferUrl, 0);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GetReurlModel>(GetReurlModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends the same keys and binds the same getMypointModel as getPointsByGamingId, so only the
     * endpoint constant differs.
     */
    @Override
    public void mount_getPointsByGamingId(String uid, String gaming_id, JoyResponce<getMypointModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.mount_getPointsByGamingId, 0);
        task.addParams("uid", uid);
        task.addParams("gaming_id", gaming_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<getMypointModel>(getMypointModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    @Override
    public void getPointsByGamingId(String uid, String gaming_id, JoyResponce<getMypointModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getPointsByGamingId, 0);
        task.addParams("uid", uid);
        task.addParams("gaming_id", gaming_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<getMypointModel>(getMypointModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Binds ConfirmResultBean from the bean package rather than a Model class. It adds gaming_id
     * before uid.
     */
    @Override
    public void getConfirm_time(String gaming_id, String uid, JoyResponce<ConfirmResultBean> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getConfirm_time, 0);
        task.addParams("gaming_id", gaming_id);
        task.addParams("uid", uid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<ConfirmResultBean>(ConfirmResultBean.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1 and sends uid and gaming_id. The reply is typed as sendSmsModel.
     */
    @Override
    public void my_confrim(String uid, String gaming_id, JoyResponce<sendSmsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.my_confrim, 1);
        task.addParams("uid", uid);
        task.addParams("gaming_id", gaming_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<sendSmsModel>(sendSmsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Same keys and model as my_confrim, sent to its own endpoint constant. It also passes 1.
     */
    @Override
    public void monier_confirm_points(String uid, String gaming_id, JoyResponce<sendSmsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.monier_confirm_points, 1);
        task.addParams("uid", uid);
        task.addParams("gaming_id", gaming_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<sendSmsModel>(sendSmsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'battle_id'. The reply is bound to MonitorDetailModel.
     */
    @Override
    public void monierDetail(String uid, String battle_id, JoyResponce<MonitorDetailModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.monierDetail, 0);
        task.addParams("uid", uid);
        task.addParams("battle_id", battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<MonitorDetailModel>(MonitorDetailModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends 'uid' and 'match_id'. The reply is typed as MonitorListModel.
     */
    @Override
    public void getMatchByUid(String uid, String match_id, JoyResponce<MonitorListModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getMatchByUid, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<MonitorListModel>(MonitorListModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1 and sends keywords unencoded, unlike searchMatch, which URL-encodes the same key.
     */
    @Override
    public void Serch(String uid, String keywords, JoyResponce<SerchModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.Serch, 1);
        task.addParams("uid", uid);
        task.addParams("keywords", keywords);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SerchModel>(SerchModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1 and adds share, match_id, uid, to and battle_id unconditionally. The reply is bound
     * to SerchInStationModel.
     */
    @Override
    public void doShaer(String share, String match_id, String uid, String to, String battle_id, JoyResponce<SerchInStationModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.doShaer, 1);
        task.addParams("share", share);
        task.addParams("match_id", match_id);
        task.addParams("uid", uid);
        task.addParams("to", to);
        task.addParams("battle_id", battle_id);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SerchInStationModel>(SerchInStationModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Passes 1 and sends 'game_id' and 'keywords', with keywords unencoded. The reply model is the
     * same one doShaer binds.
     */
    @Override
    public void searchGamer(String game_id, String keywords, JoyResponce<SerchInStationModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.searchGamer, 1);
        task.addParams("game_id", game_id);
        task.addParams("keywords", keywords);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SerchInStationModel>(SerchInStationModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Five-argument overload. uid, match_id and share are always sent, and battle_id only when
     * non-empty. For example, passing battle_id "" sends three endpoint keys plus the public
     * params.
     */
    @Override
    public void getShareUrl(String uid, String match_id, String share, String battle_id, JoyResponce<GetShareUrlModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getShareUrl, 0);
        task.addParams("uid", uid);
        task.addParams("match_id", match_id);
        task.addParams("share", share);
        if (!TextUtils.isEmpty(battle_id)) {
            task.addParams("battle_id", battle_id);
        }
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GetShareUrlModel>(GetShareUrlModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Same endpoint constant as the argument-free getGame, but this overload adds 'gid' and binds
     * GameServerModel.
     */
    @Override
    public void getGame(String gid, JoyResponce<GameServerModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.getGame, 0);
        task.addParams("gid", gid);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<GameServerModel>(GameServerModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Sends gid, match_type, start_places and bon in that order, all unconditionally. It binds
     * SerchRuleModel.
     */
    @Override
    public void searchRulePack(String gid, String match_type, String start_places, String bon, JoyResponce<SerchRuleModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.searchRulePack, 0);
        task.addParams("gid", gid);
        task.addParams("match_type", match_type);
        task.addParams("start_places", start_places);
        task.addParams("bon", bon);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<SerchRuleModel>(SerchRuleModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Gaming-based overload that passes 1 and sends 'gaming_id', 'left' and 'right' in place of
     * battle_id and win.
     */
    @Override
    public void submitPoints(String uid, String gaming_id, String left, String right, JoyResponce<isSubmitPointsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.submitPoints, 1);
        task.addParams("uid", uid);
        task.addParams("gaming_id", gaming_id);
        task.addParams("left", left);
        task.addParams("right", right);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<isSubmitPointsModel>(isSubmitPointsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Gaming-based overload that passes 0 and sends 'gaming_id', 'left' and 'right'. It binds
     * sendSmsModel rather than SmileModel.
     */
    @Override
    public void updatePoints(String uid, String gaming_id, String left, String right, JoyResponce<sendSmsModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.updatePoints, 0);
        task.addParams("uid", uid);
        task.addParams("gaming_id", gaming_id);
        task.addParams("left", left);
        task.addParams("right", right);
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<sendSmsModel>(sendSmsModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Gaming-based version whose common id key is 'gaming_id'. Case 2 sends 'left' and 'right'
     * instead of 'win', and case 4 adds 'reason', a point type the battle-based overload does not
     * handle. For example, point_type "4" with reason "x" sends gaming_id, uid, point_type, reason
     * and the public params.
     */
    @Override
    public void createAppeal(String uid, String gaming_id, String point_type, String friend_type, String chanel,
            String misson, String left, String right, String reason, JoyResponce<noHItModel> joyResponce) {
        NetworkTask task = new NetworkTask(NetDomainName.BASE_URL + NetDomainName.createAppeal, 1);
        task.addParams("gaming_id", gaming_id);
        task.addParams("uid", uid);
        task.addParams("point_type", point_type);
        // The same parse rule as the battle-based overload applies: a non-numeric point_type
        // throws before anything is queued.
        switch (Integer.parseInt(point_type)){
            case 2:
                task.addParams("left", left);
                task.addParams("right", right);
                break;
            case 4:
                task.addParams("reason", reason);
                break;
            case 11:
                if (!TextUtils.isEmpty(friend_type)) {
                    task.addParams("friend_type", friend_type);
                }
                if (!TextUtils.isEmpty(chanel)) {
                    task.addParams("channel_type",chanel);
                }
                break;
            case 12:
                task.addParams("mission", misson);
                break;
        }
        setPublicParams(task);
        task.setNetworkNewResponce(new NetworkMiddleHandler<noHItModel>(noHItModel.class, joyResponce));
        netWorkHelper.addTask(task);
    }

    /**
     * Appends the four keys every request in this class carries, and each public method calls it
     * once, just before attaching the handler. The time is whole seconds, because Date.getTime()
     * returns milliseconds and integer division truncates. Two requests built within the same
     * second therefore get identical time and sign values.
     */
    private void setPublicParams(NetworkTask task) {
        // app_key and os are static values read from NetDomainName on each call, so changing them
        // there affects every request built afterwards.
        task.addParams("app_key", NetDomainName.app_key);

        task.addParams("os", NetDomainName.os);

        // For example, 1234567 milliseconds divided by 1000 gives 1234, and the remaining 567
        // milliseconds are dropped.
        long time = new Date().getTime() / 1000;
        task.addParams("time", String.valueOf(time));

        // The expression is evaluated left to right. With a String token, the long is turned into
        // decimal text first, so for time 1234 the hashed input is "1234" followed by the token,
        // and the same time value is also the one sent as 'time'.
        task.addParams("sign", MD5Coding.md5(time + NetDomainName.token));
    }

}
