/*
 * Declares the client's server calls as one interface: each method takes its request fields as
 * Strings in a fixed order, plus a ResponseCallback typed to the model the reply becomes, and
 * returns void, so a caller gets every result only through that callback. Because every field is a
 * String, the compiler cannot catch two arguments passed in the wrong order, and ids, page
 * numbers, flags and coin amounts must be turned into text by the caller. Many calls share a
 * result type, such as SmileModel for every submitSmile variant and for joinChatGroup, so one
 * callback type can serve several of them.
 */
package com.renrolio.mm.api;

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
import com.renrolio.mm.net.ResponseCallback;

public interface MatchApi {

	/**
	 * 最新版本查询
	 *
	 * @param responseCallback
	 */
	void requestVersion(ResponseCallback<VersionModel> responseCallback);

	/**
	 * The invitation code comes first and the user name second, the reverse of requestNowMatch,
	 * which takes UName before InvCode.
	 */
	void requestLoginWithCode(String InvCode, String UName, String code, ResponseCallback<LoginModel> responseCallback);

	/**
	 * Shares LoginModel with requestLoginWithCode, so one callback type serves both calls.
	 */
	void requestLogin(String UName, String PWD, ResponseCallback<LoginModel> responseCallback);

	void requestToken(String UName, ResponseCallback<TokenModel> responseCallback);

	void requestProfile(String UName, ResponseCallback<ProfileModel> responseCallback);

	void requestIndex(String UName, ResponseCallback<IndexModel> responseCallback);

	void requestHelp(ResponseCallback<HelpModel> responseCallback);
	
	void requestAbout(ResponseCallback<AboutModel> responseCallback);
	
	void requestMatchList(String UName, ResponseCallback<MatchListModel> responseCallback);

	/**
	 * Has the same parameters and result type as requestMatchList; the two differ only by name, so
	 * the right one must be picked by method, not by signature.
	 */
	void requestMatchListAlt(String UName, ResponseCallback<MatchListModel> responseCallback);

	/**
	 * MatchId comes before PageIndex; both are text, so the caller turns the page number into a
	 * String.
	 */
	void requestMatchListDetail(String UName, String MatchId, String PageIndex,
			ResponseCallback<MatchListDetailModel> responseCallback);

	/**
	 * Takes MatchId before SignID, while submitSmileUser puts Uid before MatchId; argument order
	 * varies across the submitSmile family, so each signature has to be checked on its own.
	 */
	void submitSmileIndex(String MatchId,String SignID,
			ResponseCallback<SmileModel> responseCallback);

	void submitSmileUser(String Uid,String MatchId,
			ResponseCallback<SmileModel> responseCallback);

	/**
	 * Has the same four Strings in the same order as submitSmileQuad2, so a call to one can be
	 * swapped for the other with no compile error.
	 */
	void submitSmileQuad(String MatchId, String AliId, String Coin,
			String SignId, ResponseCallback<SmileModel> responseCallback);

	/**
	 * Keyed by AliId and MatchId, whereas submitSmilePair takes Uid and MatchId; mixing the two up
	 * still compiles.
	 */
	void submitSmileByPair(String AliId,String MatchId,
			ResponseCallback<SmileModel> responseCallback);
	/**
	 * Puts AliId first, unlike the numbered submitSmileTriple methods that take Uid, MatchId and
	 * AliId.
	 */
	void submitSmileTriple4(String AliId,String MatchId, String SignId,
			ResponseCallback<SmileModel> responseCallback);
	/**
	 * Six fields in the order Uid, MatchId, AliId, IsWin, Coin, GiveMind; IsWin and Coin are
	 * Strings too, so the caller formats their values.
	 */
	void submitSmileSixFields(String Uid,String MatchId, String AliId,
			String IsWin,String Coin, String GiveMind, ResponseCallback<SmileModel> responseCallback);
	void submitSmileForm(String Uid,String MatchId,
			ResponseCallback<SmileModel> responseCallback);

	void submitSmileByKey(String MatchId,
			ResponseCallback<SmileModel> responseCallback);
	
	/**
	 * Takes three keys, MatchId, AliId and SignID, whereas requestCurrentMatch takes only AliId
	 * and SignID.
	 */
	void requestAllSite(String MatchId, String AliId,String SignID,
			ResponseCallback<AllsiteModel> responseCallback);

    void requestCurrentMatch(String AliId,String SignID,
            ResponseCallback<MatchCurrentModel> responseCallback);
	/**
	 * 封禁 
	 * @param responseCallback
	 */
	void requestBan(String Id, String Memo, String Operator, ResponseCallback<BanModel> responseCallback);

	/**
	 * Shares GetSelectModel with requestSelectByKey, which needs only AliId; this form adds Id,
	 * MatchId, Coin and SignID around it in that order.
	 */
	void requestSelect(String Id, String AliId, String MatchId,
			String Coin,String SignID, ResponseCallback<GetSelectModel> responseCallback);
	void requestSelectByKey(String AliId,
			ResponseCallback<GetSelectModel> responseCallback);

	/**
	 * Eleven String fields precede the callback, in the order Id, AliId, MatchId, State, RTime,
	 * SQTime, MType, T, ADD1, ADD2, Memo; an argument shifted by one position still compiles, so
	 * callers must follow this order exactly.
	 */
	void createMatch(String Id,String AliId,String MatchId, String State,String RTime, String SQTime,
			String MType, String T, String ADD1, String ADD2, String Memo,
			ResponseCallback<CreateModel> responseCallback);

    void requestClearGroup(String MatchId,
            ResponseCallback<ClearGroup> responseCallback);

	/**
	 * Needs both Uid and UName, in that order.
	 */
	void requestSetMatchQuota(String Uid, String UName, ResponseCallback<setMatchQuotaModel> responseCallback);
	
	void searchUsers(String SUname,String type, ResponseCallback<SerchUserModel> responseCallback);

    void requestTime(ResponseCallback<TimeModel> responseCallback);

	/**
	 * AliId precedes MatchId here, while requestQianDao puts Uid before MatchId.
	 */
	void requestTiqian(String AliId,String MatchId, ResponseCallback<TiqianModel> responseCallback);

	void requestQianDao(String Uid, String MatchId, ResponseCallback<QianDaoModel> responseCallback);

	void requestNowMatch(String UName,String InvCode, ResponseCallback<NowMathcModel> responseCallback);
	
	void requestRecord(String Uid,String UName, ResponseCallback<RecordModel> responseCallback);
	
	/**
	 * Seven Strings precede the callback, and PageIndex and PageSize sit between MatchId and AliId
	 * rather than at the end, so paging values are easy to misplace.
	 */
	void requestNoHit(String Uid,String MatchId,String PageIndex,String PageSize,String AliId, String Flag,String SignID,
			ResponseCallback<noHItModel> responseCallback);

	void requestSubmitPoint(String MatchId,String Uid,String AliId, ResponseCallback<IsSubmitPointModel> responseCallback);
	
	void requestProjectLog(String MatchId,String Uid, ResponseCallback<ShowProjectLogModel> responseCallback);
	
	void requestMatch(String UName, String MatchType,String PageIndex, ResponseCallback<MatchModel> responseCallback);

	void requestUnreadStatus(String Uid, String MatchId, ResponseCallback<UnredModel> responseCallback);

	void requestMatchTime(String MatchId, ResponseCallback<GetMatchTimeModel> responseCallback);

	void requestProduct(String UName, ResponseCallback<getProductModel> responseCallback);

	void requestAddress(String UName, ResponseCallback<getAddressModel> responseCallback);

	void requestCredits(String Uid, String Page, ResponseCallback<CreditsModel> responseCallback);

	/**
	 * Shares CreditsModel with requestCredits; this one is keyed by UName where requestCredits
	 * takes Uid.
	 */
	void requestCreditHistory(String UName, String Page, ResponseCallback<CreditsModel> responseCallback);

	void requestDongTai(String UName, ResponseCallback<DongTaiModel> responseCallback);

	void requestBattle(String UName, ResponseCallback<GetBattle> responseCallback);

	void requestNotice(String UName, String Type, ResponseCallback<GetNoticeModel> responseCallback);

	void requestPicture(String UName, ResponseCallback<PicModel> responseCallback);

	/**
	 * InvCode leads, then MatchId, then Uid, an order unlike the Uid-first calls elsewhere.
	 */
	void requestRulepack(String InvCode,String MatchId, String Uid, ResponseCallback<RulepackModel> responseCallback);

	void requestTimeRulePack(String UName, ResponseCallback<TimeRulePackModel> responseCallback);

	void requestUserByUid(String Uid, ResponseCallback<GetUserByUidModel> responseCallback);

	void requestMatchDynamic(String aliId, String Flag, ResponseCallback<MatchDynamcModel> responseCallback);

	void requestReferee(String AliId, String IsCoach, ResponseCallback<RefereeModel> responseCallback);

	void requestShareUrl(String UName, ResponseCallback<GetShareUrlModel> responseCallback);

	void requestHero(String UName, ResponseCallback<GetHeroModel> responseCallback);

	void requestAllRanking(String MatchId, ResponseCallback<AllRankingModel> responseCallback);

	/**
	 * Takes two user ids, BLUEUID then REDUID; passing them swapped still compiles.
	 */
	void submitSmileMatch(String BLUEUID, String REDUID, ResponseCallback<SmileModel> responseCallback);

	void submitSmileReport(String Uid, String Coin, ResponseCallback<SmileModel> responseCallback);

	void submitSmileShare(String Uid, String Coin, ResponseCallback<SmileModel> responseCallback);

	void requestMatchById(String MatchId, ResponseCallback<GetMatchByMatchIdModel> responseCallback);

	/**
	 * Returns the same MatchModel as requestMatch, but is keyed by MatchId and page instead of
	 * UName, MatchType and page.
	 */
	void requestMatchDetail(String MatchId, String PageIndex, ResponseCallback<MatchModel> responseCallback);

	void submitSmileRating(String Uid, String Coin, ResponseCallback<SmileModel> responseCallback);

	/**
	 * BID, AliId and Uid lead as in submitSmileQuint, then MatchId follows; Quint instead ends
	 * with Ticket and IsWin.
	 */
	void submitSmileFourFields(String BID, String AliId, String Uid, String MatchId, ResponseCallback<SmileModel> responseCallback);

	void submitSmilePair(String Uid, String MatchId, ResponseCallback<SmileModel> responseCallback);

	void submitSmileAction(String Uid, String MatchId, ResponseCallback<SmileModel> responseCallback);

	void submitSmileTriple3(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	/**
	 * Same keys as submitSmileTriple plus a trailing Coin.
	 */
	void submitSmileTriple2(String Uid, String MatchId, String AliId, String Coin, ResponseCallback<SmileModel> responseCallback);

	void submitSmileTriple(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	void requestMatchDetailTwo(String MatchId, String PageIndex, ResponseCallback<MatchdetailOneModel> responseCallback);

	/**
	 * Identical signature and result type to requestMatchDetailTwo.
	 */
	void requestMatchDetailOne(String MatchId, String PageIndex, ResponseCallback<MatchdetailOneModel> responseCallback);

	void submitSmileTriple5(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	void requestGame(ResponseCallback<GameModel> responseCallback);

	/**
	 * RTime and STime also appear as a pair in requestBattleBanPick, while requestMaxTime pairs
	 * SQTime with STime.
	 */
	void requestIgnoreTime(String AliId,String RTime,String STime, ResponseCallback<getIgnoreTimeModel> responseCallback);

	void submitSmileTriple6(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	void requestMaxTime(String SQTime,String STime, ResponseCallback<getMaxTiemModel> responseCallback);

	void submitSmileQuint(String BID, String AliId, String Uid, String Ticket, String IsWin, ResponseCallback<SmileModel> responseCallback);

	void requestOpPick(String M_ID, String Ranks, ResponseCallback<getOpPickModel> responseCallback);

	void requestBattleBanPick(String RTime, String STime, ResponseCallback<GetBattleBanPickModel> responseCallback);

	void submitSmileTriple7(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	void requestPick(String AliId, String Ptr, String Sts, ResponseCallback<PickModel> responseCallback);

	void requestUnread(String UName, ResponseCallback<UnReadModel> responseCallback);

	void requestMyExchange(String UName, String Page, ResponseCallback<MyExchangeModel> responseCallback);

	/**
	 * Reports through SmileModel like the submitSmile methods, so its callback can share their
	 * handling.
	 */
	void joinChatGroup(String Uid, String MatchId, ResponseCallback<SmileModel> responseCallback);

	/**
	 * Alone among the submitSmile methods in taking Name, Mobile and Address after Uid.
	 */
	void submitSmileQuad3(String Uid, String Name, String Mobile, String Address, ResponseCallback<SmileModel> responseCallback);

	void submitSmileTriple8(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	void requestAppealList(String MatchId, String R_Uid, ResponseCallback<AppalListModel> responseCallback);

	void requestExchangePrizes(String Id, String Uid, String UName,
			String OpId, String Address, ResponseCallback<ExchangePrizesModel> responseCallback);

	/**
	 * Shares ExchangePrizesModel with requestExchangePrizes but needs only Uid, while that call
	 * sends Id, Uid, UName, OpId and Address.
	 */
	void requestExchangePrizeList(String Uid, ResponseCallback<ExchangePrizesModel> responseCallback);

	void requestGamer(String AliId, String RTime, ResponseCallback<GetGamerModel> responseCallback);

	void requestAwards(String UName, ResponseCallback<getAwardsModel> responseCallback);

	void requestAppealMissionNum(String UName, String Page, ResponseCallback<getAppealMissonNumModel> responseCallback);

	void requestCreateMatchConfig(String AliId, String MatchId, ResponseCallback<getCreateMatchConfigModel> responseCallback);

	/**
	 * Shares IsSubmitPointModel with requestSubmitPoint but takes a user name instead of a Uid,
	 * and no AliId.
	 */
	void requestSubmitPointStatus(String matchId, String uName, ResponseCallback<IsSubmitPointModel> responseCallback);

	void requestForgetValidateSms(String Ptr, String Sms, ResponseCallback<ForgetValidatesmsModel> responseCallback);

	void requestAppealManager(String UName, ResponseCallback<IsAppealManagerModel> responseCallback);

	void requestDongTaiList(String UName, String MatchId, String PageIndex, ResponseCallback<DongTaiListModel> responseCallback);

	void requestProductIndex(ResponseCallback<ProductIndexModel> responseCallback);

	/**
	 * Shares DongTaiModel with requestDongTai; Mlts comes before UName.
	 */
	void requestDongTaiDetail(String Mlts, String UName, ResponseCallback<DongTaiModel> responseCallback);

	/**
	 * Extends the M_ID and Ranks pair of requestOpPick with a third field, Graded.
	 */
	void requestBattleCheckIn(String M_ID, String Ranks, String Graded, ResponseCallback<GetBattleCheckInModel> responseCallback);

	void requestComplaintDetail(String MatchId, String Uid, ResponseCallback<ShensuXqModel> responseCallback);

	void requestOp(String UName, String PageIndex, ResponseCallback<OpModel> responseCallback);

	void requestMatchHistory(String UName, String Step, ResponseCallback<MatchHistoryModel> responseCallback);

	void requestProductList(String UName, ResponseCallback<ProductListModel> responseCallback);

	/**
	 * submitSmileTriple9 through 13 keep the Uid, MatchId, AliId order of submitSmileTriple and
	 * differ only by name.
	 */
	void submitSmileTriple9(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	void submitSmileTriple10(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	void submitSmileTriple11(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	/**
	 * Takes Uid before MatchId, as requestQianDao does, and answers with its own CheckSingupModel
	 * instead of SmileModel.
	 */
	void checkSignup(String Uid, String MatchId, ResponseCallback<CheckSingupModel> responseCallback);

	void submitSmileTriple12(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	void submitSmileTriple13(String Uid, String MatchId, String AliId, ResponseCallback<SmileModel> responseCallback);

	void submitSmileQuad2(String MatchId, String AliId, String Coin,
						 String SignId, ResponseCallback<SmileModel> responseCallback);
}
