/*
 * Stand-in for the server side of generation B's match detail calls (activity/mian/MatchDetailAct
 * and the screens it opens: sign-up, rankings, battle lists, records, dynamics, the bracket picture).
 * It adds these endpoints to a MatchServer and answers them from the server's matches, sign-ups,
 * battles, appeals and dynamics. Sign-up goes on through gen A's "signup" (GenAEndpoints), so both
 * generations pair the same way: a player who signs up meets the first player waiting alone in that
 * match; a battle is a pair of signed-up players, and one waiting alone has a battle with an empty
 * blue side. Refusals: 98 already signed up, 97 the game account is another player's in this match,
 * 99 any other reason. Battle dynamics and the bracket follow from the battles' state; the chat
 * tab's getBattleBanPick gives the two players and their picks and bans (BattleEndpoints).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.MatchServer.obj;

public class MatchEndpoints {

    private final MatchServer s;

    private MatchEndpoints(MatchServer s) {
        this.s = s;
    }

    /** Adds the gen-B match endpoints to the server (signup: a gen-B front to gen A's). */
    public static void register(MatchServer s) {
        new MatchEndpoints(s).add();
    }

    private String nick(String uid) {
        MatchServer.User u = s.user(uid);
        return u == null ? "" : u.nick;
    }

    /** {name, portrait, uid, unit_id, game_account, gamer_id} of a player; empty list for an empty side. */
    private List<Object> gamers(MatchServer.Match m, String uid) {
        List<Object> list = new ArrayList<Object>();
        if (uid != null && !uid.isEmpty()) list.add(gamer(m, uid));
        return list;
    }

    private Map<String, Object> gamer(MatchServer.Match m, String uid) {
        MatchServer.User u = s.user(uid);
        String account = m.signups.get(uid);
        return obj("name", nick(uid), "portrait", u == null ? "" : u.portrait, "uid", uid, "unit_id", Integer.parseInt(uid),
                "game_account", account == null ? "" : account, "gamer_id", uid);
    }

    private List<MatchServer.Battle> battlesOf(MatchServer.Match m) {
        return s.battles(m.id);
    }

    private static boolean plays(MatchServer.Battle b, String uid) {
        return uid.equals(b.red) || uid.equals(b.blue);
    }

    private static String round(MatchServer.Battle b) {
        return "第" + b.round + "轮";
    }

    /** The match the user may take a place in: open for sign-up, not full, not signed up yet. */
    private MatchServer.Match openPlace(MatchServer.Req q) throws MatchServer.Fail {
        String uid = s.needUser(q.need("uid")).uid;
        MatchServer.Match m = s.needMatch(q.need("match_id"));
        if (m.signups.containsKey(uid)) throw new MatchServer.Fail(98, "您已报名本次比赛");
        if (!"6".equals(m.status)) throw new MatchServer.Fail(99, "本次比赛已停止报名");
        if (m.signups.size() >= Integer.parseInt(m.startPlaces)) throw new MatchServer.Fail(99, "本次比赛名额已满");
        return m;
    }

    private static void freeAccount(MatchServer.Match m, String uid, String account) throws MatchServer.Fail {
        for (Map.Entry<String, String> e : m.signups.entrySet())
            if (!e.getKey().equals(uid) && e.getValue().equalsIgnoreCase(account))
                throw new MatchServer.Fail(97, "游戏昵称 " + account + " 已被本次比赛的其他选手使用");
    }

    private MatchServer.Match signedMatch(MatchServer.Req q) throws MatchServer.Fail {
        MatchServer.Match m = s.needMatch(q.need("match_id"));
        if (!m.signups.containsKey(s.needUser(q.need("uid")).uid)) throw new MatchServer.Fail(99, "您尚未报名本次比赛");
        return m;
    }

    private void add() {
        final MatchServer.Endpoint genASignup = s.endpoints.get("signup");
        // left_time: the seconds the sign-up dialog counts down
        s.on("setMatchQuota", q -> {
            openPlace(q);
            return obj("left_time", "300");
        });
        s.on("signup", q -> {
            // gen A's join screens send name, pk_id and qq too, and keep gen A's answer
            if (q.params.containsKey("qq")) return genASignup.handle(q);
            freeAccount(openPlace(q), q.need("uid"), q.need("game_account"));
            return genASignup.handle(q);
        });
        s.on("checkSignup", q -> {
            String uid = s.needUser(q.need("uid")).uid;
            MatchServer.Match m = s.needMatch(q.need("match_id"));
            int left = Integer.parseInt(m.startPlaces) - m.signups.size();
            if (m.signups.containsKey(uid))
                return obj("title", "报名成功", "content", "游戏昵称: " + m.signups.get(uid));
            if (!"6".equals(m.status) || left <= 0)
                return obj("title", "无法报名", "content", left <= 0 ? "本次比赛名额已满" : "本次比赛已停止报名");
            return obj("title", "尚未报名", "content", "还有 " + left + " 个名额, 请换一个游戏昵称报名");
        });
        s.on("cancelSignup", q -> {
            MatchServer.Match m = signedMatch(q);
            String uid = q.need("uid");
            for (MatchServer.Battle b : battlesOf(m))
                if (plays(b, uid) && MatchServer.paired(b)) throw new MatchServer.Fail(99, "已超过可退赛时间段");
            for (MatchServer.Battle b : battlesOf(m)) if (plays(b, uid)) s.battles.remove(b.id);
            m.signups.remove(uid);
            return obj();
        });
        s.on("updateSignup", q -> {
            MatchServer.Match m = signedMatch(q);
            String account = q.need("game_account");
            freeAccount(m, q.need("uid"), account);
            m.signups.put(q.need("uid"), account);
            return obj();
        });
        s.on("getRankListByMatchId", q -> {
            MatchServer.Match m = s.needMatch(q.need("match_id"));
            final Map<String, Integer> wins = wins(s, m);
            List<String> order = new ArrayList<String>(wins.keySet());
            order.sort((a, b) -> wins.get(b) - wins.get(a));
            List<Object> rows = new ArrayList<Object>();
            // one row a player (AllRankingAdapter shows a row's first gamer); tied players share the rank_str
            for (String uid : order) rows.add(obj("rank_str", rank(s, m, uid), "gamer_ary", java.util.Collections.singletonList(gamer(m, uid))));
            return rows;
        });
        s.on("getBattleListByMatchId", q -> {
            MatchServer.Match m = s.needMatch(q.need("match_id"));
            int in = 0, end = 0, no = 0;
            List<Object> rows = new ArrayList<Object>();
            for (MatchServer.Battle b : battlesOf(m)) {
                String status = b.winner != null ? "20" : !b.appeals.isEmpty() ? "-3" : MatchServer.paired(b) ? "10" : "0";
                if (b.winner != null) end++;
                else if (MatchServer.paired(b)) in++;
                else no++;
                rows.add(obj("battle_id", b.id, "match_id", m.id, "title", round(b), "status", status,
                        "red_win", b.winner == null ? "" : b.winner.equals(b.red) ? "1" : "0",
                        "blue_win", b.winner == null ? "" : b.winner.equals(b.blue) ? "1" : "0",
                        "red_gamer_ary", gamers(m, b.red), "blue_gamer_ary", gamers(m, b.blue)));
            }
            Map<String, Object> page = MatchServer.paged(rows, q.page());
            page.put("in", String.valueOf(in));
            page.put("end", String.valueOf(end));
            page.put("no", String.valueOf(no));
            return page;
        });
        s.on("getAppealBattleListByMatchId", q -> {
            MatchServer.Match m = s.needMatch(q.need("match_id"));
            List<Object> rows = new ArrayList<Object>();
            for (MatchServer.Battle b : battlesOf(m))
                if (!b.appeals.isEmpty() && b.winner == null)
                    rows.add(obj("battle_id", b.id, "match_id", m.id, "title", round(b),
                            "red_gamer_ary", gamers(m, b.red), "blue_gamer_ary", gamers(m, b.blue)));
            return rows;
        });
        s.on("getAppealByBattleId", q -> {
            // an appeal the opponent filed against this user, still to be ruled; code 99 without a message if none
            String uid = q.need("uid");
            MatchServer.Battle b = s.battle(q.opt("battle_id", ""));
            if (b != null && b.winner == null)
                for (Map<String, String> a : b.appeals)
                    if (!uid.equals(a.get("uid")) && plays(b, uid))
                        return java.util.Arrays.asList("您被对手申诉", nick(a.get("uid")) + " 对 " + round(b) + " 的结果提出了申诉", "请等待组织者判定");
            throw new MatchServer.Fail(99, "");
        });
        s.on("getBattleListByMatchIdAndUid", q -> {
            String uid = s.needUser(q.need("uid")).uid;
            MatchServer.Match m = s.needMatch(q.need("match_id"));
            int won = 0, lost = 0;
            List<Object> rows = new ArrayList<Object>();
            for (MatchServer.Battle b : battlesOf(m)) {
                if (!plays(b, uid) || !MatchServer.paired(b)) continue;
                String msg = b.winner == null ? (b.appeals.isEmpty() ? "进行中" : "申诉中") : b.winner.equals(uid) ? "胜" : "负";
                if (b.winner != null) {
                    if (b.winner.equals(uid)) won++;
                    else lost++;
                }
                List<Object> op = new ArrayList<Object>();
                op.add(gamer(m, b.opponent(uid)));
                rows.add(obj("title", round(b), "start_time", String.valueOf(m.roundStart(b.round)), "status_msg", msg,
                        "battle_id", b.id, "op_gamer_ary", op));
            }
            return obj("title", "共" + rows.size() + "场 " + won + "胜" + lost + "负", "list", rows);
        });
        s.on("getMatchDynamicNumByMatchIdAndUid", q -> {
            int num = 0;
            for (MatchServer.Dynamic d : s.dynamicsOf(s.needUser(q.need("uid")).uid, s.needMatch(q.need("match_id")).id))
                if (!d.read) num++;
            return obj("num", num, "refresh_tree", "0");
        });
        s.on("getMatchDynamicByMatchIdAndUid", q -> {
            // the match's feed of this user, newest first; what it hands out is read from then on
            List<Object> list = new ArrayList<Object>();
            for (MatchServer.Dynamic d : s.dynamicsOf(s.needUser(q.need("uid")).uid, s.needMatch(q.need("match_id")).id)) {
                list.add(MatchServer.dynamicRow(d));
                d.read = true;
            }
            return obj("total", String.valueOf(list.size()), "list", list);
        });
        s.on("getMatchDynamicByMatchIdAndBattleId", q -> {
            MatchServer.Battle b = s.battle(q.need("battle_id"));
            if (b == null) throw new MatchServer.Fail(99, "对战不存在");
            String time = String.valueOf(s.needMatch(b.matchId).roundStart(b.round));
            List<Object> rows = new ArrayList<Object>();
            if (MatchServer.paired(b)) rows.add(dynamic("系统", round(b) + ": " + nick(b.red) + " 对阵 " + nick(b.blue), time));
            for (String uid : b.checkedIn) rows.add(dynamic(nick(uid), "已签到", time));
            for (String uid : b.results.keySet()) rows.add(dynamic(nick(uid), "提交了比赛结果", time));
            for (Map<String, String> a : b.appeals) rows.add(dynamic(nick(a.get("uid")), "提出了申诉", time));
            if (b.winner != null) rows.add(dynamic("系统", nick(b.winner) + " 获胜", time));
            return rows;
        });
        s.on("ChatJoinGroup", q -> {
            s.needUser(q.need("uid"));
            if (s.battle(q.need("battle_id")) == null) throw new MatchServer.Fail(99, "对战不存在");
            return obj();
        });
        s.on("getBitmapInfo", q -> bracket(s.needMatch(q.need("match_id"))));
        s.on("getBattleBanPick", q -> {
            // the two players of the battle as the chat tab shows them, with their picks and bans
            String uid = q.need("uid");
            MatchServer.Battle b = s.battle(q.need("battle_id"));
            if (b == null || !plays(b, uid)) throw new MatchServer.Fail(99, "对战不存在");
            MatchServer.Match m = s.needMatch(b.matchId);
            String op = b.opponent(uid);
            List<Object> ops = new ArrayList<Object>();
            ops.add(op == null || op.isEmpty() ? obj("unit_id", 0, "game_account", "", "portrait", "") : gamer(m, op));
            Map<String, Object> res = obj("button_name", "BAN", "my_gamer_ary", gamers(m, uid), "op_gamer_ary", ops);
            BattleEndpoints.banPick(b, uid, res);
            return res;
        });
    }

    /** Battles won by each signed-up player of the match, in sign-up order: the plainest ranking. */
    private static Map<String, Integer> wins(MatchServer s, MatchServer.Match m) {
        Map<String, Integer> wins = new LinkedHashMap<String, Integer>();
        for (String uid : m.signups.keySet()) wins.put(uid, 0);
        for (MatchServer.Battle b : s.battles(m.id))
            if (b.winner != null && wins.containsKey(b.winner)) wins.put(b.winner, wins.get(b.winner) + 1);
        return wins;
    }

    /** The player's place ("第N名"): players with as many wins share it. */
    static String rank(MatchServer s, MatchServer.Match m, String uid) {
        Map<String, Integer> wins = wins(s, m);
        int better = 0;
        for (int w : wins.values()) if (wins.containsKey(uid) && w > wins.get(uid)) better++;
        return "第" + (better + 1) + "名";
    }

    private static Map<String, Object> dynamic(String who, String title, String time) {
        return obj("icon", "", "produce_name", who, "time", time, "title", title);
    }

    /**
     * PicModel.ResEntity: one entry per battle place of the single-elimination bracket, round 1
     * first, with its anchor (x, y) on the bracket picture of start_places players (columns 500 px
     * apart, round-1 places 200 px apart, a later place midway between the two that feed it).
     * Round-1 battles take the places in the order they were made; a later battle takes the place
     * after its red player's battle of the round before. Places no battle has yet stay blank.
     */
    private Map<String, Object> bracket(MatchServer.Match m) {
        int places = Integer.parseInt(m.startPlaces);
        Map<String, Integer> slot = new LinkedHashMap<String, Integer>();
        Map<String, MatchServer.Battle> at = new LinkedHashMap<String, MatchServer.Battle>();
        List<Object> list = new ArrayList<Object>();
        for (int r = 1, n = places / 2; n >= 1; r++, n /= 2) {
            int next = 0;
            for (MatchServer.Battle b : battlesOf(m)) {
                if (b.round != r) continue;
                Integer k = r == 1 ? Integer.valueOf(next++) : null;
                for (MatchServer.Battle p : battlesOf(m))
                    if (r > 1 && p.round == r - 1 && plays(p, b.red) && slot.containsKey(p.id)) k = slot.get(p.id) / 2;
                if (k != null && k < n) {
                    slot.put(b.id, k);
                    at.put(r + "/" + k, b);
                }
            }
            int span = 1 << (r - 1);
            for (int k = 0; k < n; k++)
                list.add(place(m, at.get(r + "/" + k), r, 20 + 500 * (r - 1), 110 + 200 * span * k + 100 * (span - 1)));
        }
        return obj("start_places", m.startPlaces, "list", list);
    }

    private Map<String, Object> place(MatchServer.Match m, MatchServer.Battle b, int round, int x, int y) {
        boolean open = "6".equals(m.status);
        String red = b == null ? "" : b.red, blue = b == null || b.blue == null ? "" : b.blue;
        String winner = b == null || b.winner == null ? "" : b.winner;
        return obj("round_battle_id", b == null ? "" : b.id, "round_id", String.valueOf(round), "x", x, "y", y,
                "red_bye", b != null && red.isEmpty() && !open ? "1" : "0", "blue_bye", b != null && blue.isEmpty() && !open ? "1" : "0",
                "red_status", winner.isEmpty() ? "" : winner.equals(red) ? "胜" : "负",
                "blue_status", winner.isEmpty() ? "" : winner.equals(blue) ? "胜" : "负",
                "red_win", !winner.isEmpty() && winner.equals(red) ? "1" : "0", "blue_win", !winner.isEmpty() && winner.equals(blue) ? "1" : "0",
                "red", red.isEmpty() ? null : gamer(m, red), "blue", blue.isEmpty() ? null : gamer(m, blue),
                "start_time", MatchServer.day(m.roundStart(round), "MM-dd HH:mm"));
    }
}
