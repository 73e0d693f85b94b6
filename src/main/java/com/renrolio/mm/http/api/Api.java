package com.renrolio.mm.http.api;

import com.renrolio.mm.Model.AllRankingModel;
import com.renrolio.mm.Model.AllsiteModel;
import com.renrolio.mm.Model.AppalListModel;
import com.renrolio.mm.Model.CreateModel;
import com.renrolio.mm.Model.DongTaiListModel;
import com.renrolio.mm.Model.DongTaiModel;
import com.renrolio.mm.Model.ForgetValidatesmsModel;
import com.renrolio.mm.Model.GameModel;
import com.renrolio.mm.Model.GetGamerModel;
import com.renrolio.mm.Model.GetMatchByMatchIdModel;
import com.renrolio.mm.Model.GetMatchTimeModel;
import com.renrolio.mm.Model.GetNoticeModel;
import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.Model.GetShareUrlModel;
import com.renrolio.mm.Model.HelpModel;
import com.renrolio.mm.Model.IsAppealManagerModel;
import com.renrolio.mm.Model.IsSubmitPointModel;
import com.renrolio.mm.Model.LoginModel;
import com.renrolio.mm.Model.MatchCurrentModel;
import com.renrolio.mm.Model.MatchHistoryModel;
import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.Model.MatchdetailOneModel;
import com.renrolio.mm.Model.NowMathcModel;
import com.renrolio.mm.Model.OpModel;
import com.renrolio.mm.Model.QianDaoModel;
import com.renrolio.mm.Model.RecordModel;
import com.renrolio.mm.Model.RulepackModel;
import com.renrolio.mm.Model.ShensuXqModel;
import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.Model.TimeModel;
import com.renrolio.mm.Model.TimeRulePackModel;
import com.renrolio.mm.Model.TiqianModel;
import com.renrolio.mm.Model.TokenModel;
import com.renrolio.mm.Model.UnReadModel;
import com.renrolio.mm.Model.UnredModel;
import com.renrolio.mm.Model.getAppealMissonNumModel;
import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.Model.setMatchQuotaModel;
import com.renrolio.mm.http.network.JoyResponce;

/**
 * 一代客户端的接口, ApiImpl 实现
 */
public interface Api {

    void getToken(String uid, JoyResponce<TokenModel> responce);

    void getSelectTime(String endtime, JoyResponce<GetSelectModel> responce);

    void loginUserByPhone(String phone, String passwd, JoyResponce<LoginModel> joyResponce);

    void sendSms(String phone, JoyResponce<SmileModel> joyResponce);

    void validateSms(String phone, String str, JoyResponce<SmileModel> joyResponce);

    void regUser(String phone, String passwd, String nick_name, JoyResponce<LoginModel> joyResponce);

    void changePasswd(String uid, String str, String passwd, JoyResponce<SmileModel> joyResponce);

    void forgetSendSms(String iphone, String type, JoyResponce<SmileModel> joyResponce);

    void forgetValidateSms(String phone, String str, JoyResponce<ForgetValidatesmsModel> joyResponce);

    void updatePasswd(String uid, String passwd1, String passwd2, String passwd3, JoyResponce<SmileModel> joyResponce);

    void updateUser(String uid, String nick_name, JoyResponce<SmileModel> joyResponce);

    void getGame(JoyResponce<GameModel> joyResponce);

    void getMatchListByGid(String gid, String page, JoyResponce<MatchModel> joyResponce);

    void getCurMatchListByUid(String uid, String page, JoyResponce<MatchCurrentModel> joyResponce);

    void getMatchHistoryByUid(String uid, String page, JoyResponce<MatchHistoryModel> joyResponce);

    void searchMatch(String keywords, String status, String page, JoyResponce<MatchModel> joyResponce);

    void getMyMatchTime(String uid, JoyResponce<GetMatchTimeModel> joyResponce);

    void searchRulePack(String start_places, String gid, JoyResponce<RulepackModel> joyResponce);

    void getRoundTimeByRulePackId(String rule_pack_id, JoyResponce<TimeRulePackModel> joyResponce);

    void getCanlendarByStartTimeAndEndTime(String start_time, String two_time, String end_time, String from, JoyResponce<GetSelectModel> joyResponce);

    void checkMatchName(String uid, String match_name, JoyResponce<SmileModel> joyResponce);

    void createMatch(String gid, String uid, String match_name, String rule_pack_id, String day_time, String is_recomm, JoyResponce<CreateModel> joyResponce);

    void getMatchCreateTime(JoyResponce<TimeModel> joyResponce);

    void getMatchByMatchIdAndUid(String uid, String match_id, JoyResponce<MatchdetailOneModel> joyResponce);

    void getButtonTag(String uid, String match_id, JoyResponce<MatchdetailOneModel> joyResponce);

    void getAppealBattleListByMatchId(String uid, String match_id, JoyResponce<AppalListModel> joyResponce);

    void getBattleListByMatchId(String uid, String match_id, String page, JoyResponce<AllsiteModel> joyResponce);

    void updatePoints(String uid, String battle_id, String win, JoyResponce<SmileModel> joyResponce);

    void getBattleListByMatchIdAndUid(String uid, String match_id, JoyResponce<RecordModel> joyResponce);

    void setMatchQuota(String uid, String match_id, JoyResponce<setMatchQuotaModel> joyResponce);

    void signup(String uid, String match_id, String game_account, JoyResponce<SmileModel> joyResponce);

    void cancelSignup(String uid, String match_id, JoyResponce<SmileModel> joyResponce);

    void getGamerByUidAndGameId(String uid, String game_id, JoyResponce<GetGamerModel> joyResponce);

    void updateSignup(String uid, String match_id, String game_account, JoyResponce<SmileModel> joyResponce);

    void submitBattleTime(String uid, String battle_id, String time, JoyResponce<SmileModel> joyResponce);

    void confirmBattleTime(String uid, String battle_id, String act, JoyResponce<SmileModel> joyResponce);

    void getBattleTime(String uid, String battle_id, JoyResponce<TiqianModel> joyResponce);

    void setStartBattle(String uid, String battle_id, JoyResponce<SmileModel> joyResponce);

    void confirmStartBattle(String uid, String battle_id, String act, JoyResponce<SmileModel> joyResponce);

    void checkInBattle(String uid, String battle_id, JoyResponce<QianDaoModel> joyResponce);

    void submitPoints(String uid, String battle_id, String win, JoyResponce<IsSubmitPointModel> joyResponce);

    void confirmPoints(String uid, String battle_id, JoyResponce<SmileModel> joyResponce);

    void isSubmitPoints(String uid, String battle_id, JoyResponce<IsSubmitPointModel> joyResponce);

    void createAppeal(String uid, String battle_id, String point_type, String friend_type, String chanel, String misson, String win, JoyResponce<noHItModel> joyResponce);

    void getAppealMissonNum(String uid, String gaming_id, JoyResponce<getAppealMissonNumModel> joyResponce);

    void getAppealByBattleId(String uid, String battle_id, JoyResponce<ShensuXqModel> joyResponce);

    void getStartBattleTime(String uid, String battle_id, JoyResponce<NowMathcModel> joyResponce);

    void updateMatch(String uid, String match_id, String match_name, String des, String is_recomm, JoyResponce<SmileModel> joyResponce);

    void getMatchByMatchId(String match_id, JoyResponce<GetMatchByMatchIdModel> joyResponce);

    void pubNotice(String uid, String match_id, String content, JoyResponce<SmileModel> joyResponce);

    void getNoticeList(String uid, String match_id, JoyResponce<GetNoticeModel> joyResponce);

    void getHelp(JoyResponce<HelpModel> joyResponce);

    void getOpGamerByBattleId(String uid, String battle_id, JoyResponce<OpModel> joyResponce);

    void isAppealManagerInGroup(String battle_id, JoyResponce<IsAppealManagerModel> joyResponce);

    void collect(String uid, String content, JoyResponce<SmileModel> joyResponce);

    void getRankListByMatchId(String match_id, JoyResponce<AllRankingModel> joyResponce);

    void getShareUrl(String match_id, JoyResponce<GetShareUrlModel> joyResponce);

    void getMatchDynamicByUid(String uid, JoyResponce<DongTaiModel> joyResponce);

    void getMatchDynamicByMatchIdAndUid(String uid, String match_id, JoyResponce<DongTaiModel> joyResponce);

    void getMatchDynamicByMatchIdAndBattleId(String uid, String match_id, String battle_id, JoyResponce<DongTaiListModel> joyResponce);

    void joinGroup(String uid, String battle_id, JoyResponce<SmileModel> joyResponce);

    void getMatchDynamicNumByMatchIdAndUid(String uid, String match_id, JoyResponce<UnredModel> joyResponce);

    void getMatchDynamicNumByUid(String uid, JoyResponce<UnReadModel> joyResponce);
}
