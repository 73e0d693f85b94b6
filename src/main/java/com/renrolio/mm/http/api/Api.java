/*
 * Declares the asynchronous calls to the app's server. Each method takes its request fields as
 * strings and passes the reply to the JoyResponce given last, which is typed with the model class
 * that reply is read into. No method returns a value, so results, server errors and failures reach
 * callers only through that callback. Several names are overloaded with different argument lists
 * and reply models: signup, getGame, searchRulePack, submitPoints, updatePoints, createAppeal and
 * getShareUrl. The argument count decides which declaration a call binds to.
 */
package com.renrolio.mm.http.api;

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

/**
 * 一代客户端的接口, ApiImpl 实现
 */
public interface Api {

    /**
     * Takes only uid and replies with TokenModel, a model no other method in this interface uses.
     */
    void getToken(String uid, JoyResponce<TokenModel> responce);

    /**
     * Replies with GetSelectModel, the same model as getCanlendarByStartTimeAndEndTime, so a
     * JoyResponce<GetSelectModel> fits either call.
     */
    void getSelectTime(String endtime, JoyResponce<GetSelectModel> responce);

    /**
     * Shares the LoginModel reply type with regUser, loginUserByEmail and bindUserPhone.
     */
    void loginUserByPhone(String phone, String passwd, JoyResponce<LoginModel> joyResponce);

    /**
     * SmileModel is the reply type of many methods between sendSms and collect, so one
     * JoyResponce<SmileModel> class can serve all of them.
     */
    void sendSms(String phone, JoyResponce<SmileModel> joyResponce);

    void validateSms(String phone, String str, JoyResponce<SmileModel> joyResponce);

    void regUser(String phone, String passwd, String nick_name, JoyResponce<LoginModel> joyResponce);

    void changePasswd(String uid, String str, String passwd, JoyResponce<SmileModel> joyResponce);

    /**
     * Unlike sendSms, it takes a type string besides the number, and the number parameter is named
     * iphone here.
     */
    void forgetSendSms(String iphone, String type, JoyResponce<SmileModel> joyResponce);

    /**
     * Takes the same arguments as validateSms, but the reply is read into ForgetValidatesmsModel
     * instead of SmileModel.
     */
    void forgetValidateSms(String phone, String str, JoyResponce<ForgetValidatesmsModel> joyResponce);

    /**
     * The three password strings are separate fields, and this declaration does not compare them.
     */
    void updatePasswd(String uid, String passwd1, String passwd2, String passwd3, JoyResponce<SmileModel> joyResponce);

    void updateUser(String uid, String nick_name, JoyResponce<SmileModel> joyResponce);

    void getGame(JoyResponce<GameModel> joyResponce);

    /**
     * Every paging method here takes page as a String, so a page number has to be turned into text
     * before the call.
     */
    void getMatchListByGid(String gid, String page, JoyResponce<MatchModel> joyResponce);

    void getCurMatchListByUid(String uid, String page, JoyResponce<MatchCurrentModel> joyResponce);

    void getMatchHistoryByUid(String uid, String page, JoyResponce<MatchHistoryModel> joyResponce);

    /**
     * Replies with MatchModel, like getMatchListByGid, so one JoyResponce<MatchModel> type serves
     * both.
     */
    void searchMatch(String keywords, String status, String page, JoyResponce<MatchModel> joyResponce);

    void getMyMatchTime(String uid, JoyResponce<GetMatchTimeModel> joyResponce);

    /**
     * The four-argument overload near the end adds match_type and bon and replies with
     * SerchRuleModel. Its argument order differs: here start_places comes before gid, while there
     * gid comes first.
     */
    void searchRulePack(String start_places, String gid, JoyResponce<RulepackModel> joyResponce);

    void getRoundTimeByRulePackId(String rule_pack_id, JoyResponce<TimeRulePackModel> joyResponce);

    /**
     * Takes three time strings plus from and replies with GetSelectModel, like getSelectTime,
     * which takes only endtime.
     */
    void getCanlendarByStartTimeAndEndTime(String start_time, String two_time, String end_time, String from, JoyResponce<GetSelectModel> joyResponce);

    void checkMatchName(String uid, String match_name, JoyResponce<SmileModel> joyResponce);

    /**
     * CreateModel is also the reply of createCorpsMatch, createPkMatch and createQQMatch, each
     * with its own argument list.
     */
    void createMatch(String gid, String uid, String match_name, String rule_pack_id, String day_time, String is_recomm, JoyResponce<CreateModel> joyResponce);

    void getMatchCreateTime(JoyResponce<TimeModel> joyResponce);

    void getMatchByMatchIdAndUid(String uid, String match_id, JoyResponce<MatchdetailOneModel> joyResponce);

    /**
     * Has the same arguments and the same MatchdetailOneModel reply as getMatchByMatchIdAndUid, so
     * a callback written for one fits the other.
     */
    void getButtonTag(String uid, String match_id, JoyResponce<MatchdetailOneModel> joyResponce);

    void getAppealBattleListByMatchId(String uid, String match_id, JoyResponce<AppalListModel> joyResponce);

    void getBattleListByMatchId(String uid, String match_id, String page, JoyResponce<AllsiteModel> joyResponce);

    /**
     * The overload near the end takes gaming_id with left and right instead of battle_id with win,
     * and it replies with sendSmsModel.
     */
    void updatePoints(String uid, String battle_id, String win, JoyResponce<SmileModel> joyResponce);

    void getBattleListByMatchIdAndUid(String uid, String match_id, JoyResponce<RecordModel> joyResponce);

    void setMatchQuota(String uid, String match_id, JoyResponce<setMatchQuotaModel> joyResponce);

    /**
     * A later six-argument signup adds name, pk_id and qq and replies with JoinModel. Both forms
     * take uid and match_id first.
     */
    void signup(String uid, String match_id, String game_account, JoyResponce<SmileModel> joyResponce);

    void cancelSignup(String uid, String match_id, JoyResponce<SmileModel> joyResponce);

    void getGamerByUidAndGameId(String uid, String game_id, JoyResponce<GetGamerModel> joyResponce);

    void updateSignup(String uid, String match_id, String game_account, JoyResponce<SmileModel> joyResponce);

    void submitBattleTime(String uid, String battle_id, String time, JoyResponce<SmileModel> joyResponce);

    /**
     * confirmBattleTime and confirmStartBattle each take an act string besides uid and battle_id.
     * submitBattleTime carries a time, and setStartBattle carries nothing extra.
     */
    void confirmBattleTime(String uid, String battle_id, String act, JoyResponce<SmileModel> joyResponce);

    void getBattleTime(String uid, String battle_id, JoyResponce<TiqianModel> joyResponce);

    void setStartBattle(String uid, String battle_id, JoyResponce<SmileModel> joyResponce);

    void confirmStartBattle(String uid, String battle_id, String act, JoyResponce<SmileModel> joyResponce);

    void checkInBattle(String uid, String battle_id, JoyResponce<QianDaoModel> joyResponce);

    /**
     * Replies with IsSubmitPointModel. The later overload with left and right replies with
     * isSubmitPointsModel, as isSubmitPoints does, and the two names differ only in case and
     * plural.
     */
    void submitPoints(String uid, String battle_id, String win, JoyResponce<IsSubmitPointModel> joyResponce);

    void confirmPoints(String uid, String battle_id, JoyResponce<SmileModel> joyResponce);

    void isSubmitPoints(String uid, String battle_id, JoyResponce<isSubmitPointsModel> joyResponce);

    /**
     * The later overload replaces win with left and right and adds reason. Both forms reply with
     * noHItModel.
     */
    void createAppeal(String uid, String battle_id, String point_type, String friend_type, String chanel, String misson, String win, JoyResponce<noHItModel> joyResponce);

    /**
     * Keyed by gaming_id rather than battle_id, like the gaming_id methods near the end.
     */
    void getAppealMissonNum(String uid, String gaming_id, JoyResponce<getAppealMissonNumModel> joyResponce);

    void getAppealByBattleId(String uid, String battle_id, JoyResponce<ShensuXqModel> joyResponce);

    void getStartBattleTime(String uid, String battle_id, JoyResponce<NowMathcModel> joyResponce);

    void updateMatch(String uid, String match_id, String match_name, String des, String is_recomm, JoyResponce<SmileModel> joyResponce);

    /**
     * Takes only match_id, with no uid, unlike getMatchByMatchIdAndUid.
     */
    void getMatchByMatchId(String match_id, JoyResponce<GetMatchByMatchIdModel> joyResponce);

    void pubNotice(String uid, String match_id, String content, JoyResponce<SmileModel> joyResponce);

    void getNoticeList(String uid, String match_id, JoyResponce<GetNoticeModel> joyResponce);

    void getHelp(JoyResponce<HelpModel> joyResponce);

    void getOpGamerByBattleId(String uid, String battle_id, JoyResponce<OpModel> joyResponce);

    void isAppealManagerInGroup(String battle_id, JoyResponce<IsAppealManagerModel> joyResponce);

    void collect(String uid, String content, JoyResponce<SmileModel> joyResponce);

    void getRankListByMatchId(String match_id, JoyResponce<AllRankingModel> joyResponce);

    /**
     * The later getShareUrl adds uid, share and battle_id. Both forms reply with GetShareUrlModel.
     */
    void getShareUrl(String match_id, JoyResponce<GetShareUrlModel> joyResponce);

    /**
     * The three getMatchDynamic methods widen the key from uid, to uid plus match_id, to uid,
     * match_id and battle_id. Only the last one replies with DongTaiListModel.
     */
    void getMatchDynamicByUid(String uid, JoyResponce<DongTaiModel> joyResponce);

    void getMatchDynamicByMatchIdAndUid(String uid, String match_id, JoyResponce<DongTaiModel> joyResponce);

    void getMatchDynamicByMatchIdAndBattleId(String uid, String match_id, String battle_id, JoyResponce<DongTaiListModel> joyResponce);

    /**
     * sendSmsModel is also the reply of sendMail, addGamer, accessPage, clickButton, my_confrim,
     * monier_confirm_points and the later updatePoints.
     */
    void joinGroup(String uid, String battle_id, JoyResponce<sendSmsModel> joyResponce);

    /**
     * The two count methods reply with UnredModel and UnReadModel, two types whose names differ
     * only in case.
     */
    void getMatchDynamicNumByMatchIdAndUid(String uid, String match_id, JoyResponce<UnredModel> joyResponce);

    void getMatchDynamicNumByUid(String uid, JoyResponce<UnReadModel> joyResponce);

    void loginUserByEmail(String email, String passwd, JoyResponce<LoginModel> joyResponce);

    /**
     * VerifyModel and the other fully qualified models here are named through their package
     * instead of being imported. com.renrolio.mm.Model.sendSmsModel is the same class as the
     * imported sendSmsModel.
     */
    void validateMailCaptcha(String email, String str, JoyResponce<com.renrolio.mm.Model.VerifyModel> joyResponce);

    void bindUserPhone(String phone, String uid, JoyResponce<LoginModel> joyResponce);

    void sendMail(String email, JoyResponce<com.renrolio.mm.Model.sendSmsModel> joyResponce);

    /**
     * Separate from getMatchHistoryByUid, which takes page and replies with MatchHistoryModel, not
     * MatchHistoruModel.
     */
    void match_history(String uid, JoyResponce<com.renrolio.mm.Model.MatchHistoruModel> joyResponce);

    void match_history_detail(String uid, String match_id, JoyResponce<com.renrolio.mm.Model.MatchHistorydeiModel> joyResponce);

    void getGameAndGamerListbyUid(String uid, JoyResponce<com.renrolio.mm.Model.MygameModel> joyResponce);

    void addGamer(String game_id, String server_id, String uid, String name, String game_account, String qq, JoyResponce<com.renrolio.mm.Model.sendSmsModel> joyResponce);
    /**
     * accessPage and clickButton take only page, button and remark strings, with no uid.
     */
    void accessPage(String page, String remark, JoyResponce<sendSmsModel> joyResponce);

    void clickButton(String page, String button, String remark, JoyResponce<sendSmsModel> joyResponce);

    /**
     * Keyed by uid, game_id, match_id, pk_id and sign_id. getPeopleList takes the same set without
     * game_id.
     */
    void homepager(String uid, String game_id, String match_id, String pk_id, String sign_id, JoyResponce<HomePageModel> joyResponce);

    void getPeopleList(String uid, String match_id, String pk_id, String sign_id, JoyResponce<HomePagePeopleModel> joyResponce);

    /**
     * battle_id comes before uid here, the reverse of most methods, so swapped strings still
     * compile.
     */
    void getMatchByBattleId(String battle_id, String uid, JoyResponce<OpAndMeModel> joyResponce);

    void get_match_stage(String match_id, JoyResponce<ClashModel> joyResponce);

    void createCorpsMatch(String uid, String game_id, String server_id, String time, String bon, String team_name, String name, String game_account, JoyResponce<CreateModel> joyResponce);

    /**
     * The argument orders differ: createPkMatch puts name and game_account before bon, while
     * createCorpsMatch puts them after bon and team_name. Each call must follow its own order.
     */
    void createPkMatch(String uid, String match_name, String game_id, String server_id, String time, String name, String game_account, String bon, JoyResponce<CreateModel> joyResponce);

    /**
     * Like createMatch, it takes rule_pack_id and day_time, plus server_id, end_time and
     * is_public.
     */
    void createQQMatch(String uid, String game_id, String match_name, String server_id, String end_time, String rule_pack_id, String day_time, String is_public, JoyResponce<CreateModel> joyResponce);

    void getGameList(String gid, String type, JoyResponce<GameListModel> joyResponce);

    void signup(String uid, String match_id, String name, String game_account, String pk_id, String qq, JoyResponce<JoinModel> joyResponce);

    /**
     * tempSignup adds team_name to signup's list, and acceptSignup has sign_id where pk_id was.
     * All three reply with JoinModel.
     */
    void tempSignup(String uid, String match_id, String name, String game_account, String team_name, String pk_id, String qq, JoyResponce<JoinModel> joyResponce);

    void acceptSignup(String uid, String match_id, String name, String game_account, String sign_id, String qq, JoyResponce<JoinModel> joyResponce);

    void getGamerByMatchId(String match_id, JoyResponce<SingupModel> joyResponce);

    void getReferUrl(JoyResponce<GetReurlModel> joyResponce);

    /**
     * Has the same arguments and the same getMypointModel reply as getPointsByGamingId.
     */
    void mount_getPointsByGamingId(String uid, String gaming_id, JoyResponce<getMypointModel> joyResponce);

    void getPointsByGamingId(String uid, String gaming_id, JoyResponce<getMypointModel> joyResponce);

    /**
     * gaming_id comes before uid here, the reverse of my_confrim and monier_confirm_points.
     */
    void getConfirm_time(String gaming_id, String uid, JoyResponce<ConfirmResultBean> joyResponce);

    void my_confrim(String uid, String gaming_id, JoyResponce<sendSmsModel> joyResponce);

    void monier_confirm_points(String uid, String gaming_id, JoyResponce<sendSmsModel> joyResponce);

    void monierDetail(String uid, String battle_id, JoyResponce<MonitorDetailModel> joyResponce);

    void getMatchByUid(String uid, String match_id, JoyResponce<MonitorListModel> joyResponce);

    /**
     * Serch replies with SerchModel, while doShaer and searchGamer reply with SerchInStationModel.
     */
    void Serch(String uid, String keywords, JoyResponce<SerchModel> joyResponce);

    /**
     * Five strings come before the callback, in this order: share, match_id, uid, to, battle_id.
     */
    void doShaer(String share, String match_id, String uid, String to, String battle_id, JoyResponce<SerchInStationModel> joyResponce);

    void searchGamer(String game_id, String keywords, JoyResponce<SerchInStationModel> joyResponce);

    void getShareUrl(String uid, String match_id, String share, String battle_id, JoyResponce<GetShareUrlModel> joyResponce);

    /**
     * Overload with gid that replies with GameServerModel instead of GameModel.
     */
    void getGame(String gid, JoyResponce<GameServerModel> joyResponce);

    void searchRulePack(String gid, String match_type, String start_places, String bon, JoyResponce<SerchRuleModel> joyResponce);

    /**
     * left and right are separate strings, where the older overloads take one win string.
     */
    void submitPoints(String uid, String gaming_id, String left, String right, JoyResponce<isSubmitPointsModel> joyResponce);

    void updatePoints(String uid, String gaming_id, String left, String right, JoyResponce<sendSmsModel> joyResponce);

    void createAppeal(String uid, String gaming_id, String point_type, String friend_type, String chanel,
            String misson, String left, String right, String reason, JoyResponce<noHItModel> joyResponce);

}
