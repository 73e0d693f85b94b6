/*
 * Stand-in for the server side of generation B's battle calls (activity/mian/MatchDetailAct's
 * bottom button and the dialogs it opens, the chat tab's ban/pick strip and arbiter status): check-in,
 * start now and an earlier time with their replies, hero picks and bans, results and their
 * confirmation, appeals. It adds these endpoints to a MatchServer (wrapping gen A's names where gen B
 * sends other parameters) and keeps the state in the server's battles; step() gives the detail's
 * button tag of a battle under way. The rules, the plainest that let the flow go on:
 * - a battle's time is its round's time, or the earlier one its players agreed on; check-in opens
 *   CHECKIN_OPENS seconds before it; until then a player may ask to start now or to play at an
 *   earlier time, and the opponent agrees or refuses within REPLY seconds;
 * - both checked in (or a start now agreed) starts the battle; in a match with hero picks
 *   (is_checkin "2") checking in is picking pick_num heroes, and each player then bans one of the
 *   opponent's picks;
 * - "I won" waits for the opponent to confirm it (or appeal); "the opponent won" decides at once;
 *   the winner meets the next winner waiting in the next round, and the last round's winner ends
 *   the match. An appeal needs its reason; the organiser's ruling (updatePoints) decides too.
 * The heroes are data shipped here: the nine classes of game 3, the game the client asks them for.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.MatchServer.obj;

public class BattleEndpoints {

    /** Check-in opens this long before a battle's time; a request waits this long for its reply, a result for its confirmation. */
    static final long CHECKIN_OPENS = 86400, REPLY = 600, CONFIRM = 1800;
    /** hero_id, full_name_cn of game 3's heroes. */
    private static final String[][] HEROES = {
            {"1", "德鲁伊"}, {"2", "猎人"}, {"3", "法师"}, {"4", "圣骑士"}, {"5", "牧师"},
            {"6", "潜行者"}, {"7", "萨满祭司"}, {"8", "术士"}, {"9", "战士"},
    };

    private final MatchServer s;
    /** battle id → the users who joined its chat group (ChatJoinGroup). */
    private final Map<String, Set<String>> inChat = new HashMap<String, Set<String>>();

    private BattleEndpoints(MatchServer s) {
        this.s = s;
    }

    public static void register(MatchServer s) {
        new BattleEndpoints(s).add();
    }

    private static long now() {
        return MatchServer.now();
    }

    /** The battle's time: the one its players agreed on, else its round's. */
    static long timeOf(MatchServer.Match m, MatchServer.Battle b) {
        if (b.time != 0) return b.time;
        return m.roundStart(b.round);
    }

    private static boolean started(MatchServer.Battle b) {
        return b.checkedIn.contains(b.red) && b.checkedIn.contains(b.blue);
    }

    private static boolean checkinOpen(MatchServer.Match m, MatchServer.Battle b) {
        return timeOf(m, b) - now() <= CHECKIN_OPENS;
    }

    private static boolean picking(MatchServer.Match m) {
        return "2".equals(m.isCheckin);
    }

    /** The request ("now" or "time") waiting for its reply, or null. */
    private static String asked(MatchServer.Battle b) {
        return b.asked != null && now() < b.at + REPLY ? b.asked : null;
    }

    private static String left(long until) {
        return String.valueOf(Math.max(0, until - now()));
    }

    /** A result "left:right" of its submitter: did the submitter win? */
    private static boolean won(String result) {
        String[] lr = result.split(":");
        return Integer.parseInt(lr[0]) > Integer.parseInt(lr[1]);
    }

    /** {button_tag, title, show_content, button_name (null: the title)} of a battle without a winner, for uid. */
    static String[] step(MatchServer.Match m, MatchServer.Battle b, String uid) {
        String op = b.opponent(uid);
        long time = timeOf(m, b);
        if (!b.appeals.isEmpty()) return new String[]{"31", "申诉处理中, 请等待组织者判定", "", null};
        if (started(b)) {
            if (picking(m) && b.bans.size() < 2)
                return b.bans.containsKey(uid) ? new String[]{"2421", "等待对手BAN", left(b.at + REPLY), null}
                        : new String[]{"2420", "请BAN掉对手的一个职业", left(b.at + REPLY), "BAN"};
            if (b.results.containsKey(uid)) return new String[]{"26", "等待对手确认结果", left(b.at + CONFIRM), null};
            if (b.results.containsKey(op)) return new String[]{"27", "", left(b.at + CONFIRM), null};
            return new String[]{"25", "", "比赛进行中, 赛后请提交结果", null};
        }
        if (checkinOpen(m, b)) {
            if (b.checkedIn.contains(uid)) return new String[]{"2411", "等待对手签到", left(time), null};
            return new String[]{b.checkedIn.contains(op) ? "2412" : "24", "", left(time), null};
        }
        String asked = asked(b);
        if (asked == null) return new String[]{"22", "", "比赛时间 " + MatchServer.day(time, "MM.dd HH:mm"), null};
        boolean mine = uid.equals(b.askedBy);
        if ("now".equals(asked))
            return mine ? new String[]{"224", "等待对手回应立即比赛", left(b.at + REPLY), null} : new String[]{"225", "", "对手申请立即比赛", null};
        return mine ? new String[]{"221", "等待对手回应改期", left(b.at + REPLY), null}
                : new String[]{"222", "", "对手申请把比赛提前到 " + MatchServer.day(b.askedTime, "MM.dd HH:mm"), null};
    }

    /** The battle of the request, which its user plays and which has no winner yet. */
    private MatchServer.Battle playing(MatchServer.Req q) throws MatchServer.Fail {
        String uid = s.needUser(q.need("uid")).uid;
        MatchServer.Battle b = s.battle(q.need("battle_id"));
        if (b == null || !MatchServer.paired(b) || !(uid.equals(b.red) || uid.equals(b.blue)))
            throw new MatchServer.Fail(99, "对战不存在");
        if (b.winner != null) throw new MatchServer.Fail(99, "本场比赛结果已确定");
        return b;
    }

    /** The match of a battle whose time may still move: check-in has not opened. */
    private MatchServer.Match beforeCheckin(MatchServer.Battle b) throws MatchServer.Fail {
        MatchServer.Match m = s.needMatch(b.matchId);
        if (started(b) || checkinOpen(m, b)) throw new MatchServer.Fail(99, "签到已开始, 比赛时间不能再改");
        return m;
    }

    /** A new request of uid; refused while one waits for its reply. */
    private static void ask(MatchServer.Battle b, String uid, String what, long time) throws MatchServer.Fail {
        if (asked(b) != null)
            throw new MatchServer.Fail(99, uid.equals(b.askedBy) ? "您的申请正在等待对手回应" : "对手已发出申请, 请先回应");
        b.asked = what;
        b.askedBy = uid;
        b.askedTime = time;
        b.at = now();
    }

    /** The opponent's request of this kind that uid answers. */
    private static void answering(MatchServer.Battle b, String uid, String what) throws MatchServer.Fail {
        if (!what.equals(asked(b)) || uid.equals(b.askedBy))
            throw new MatchServer.Fail(99, "now".equals(what) ? "对手没有申请立即比赛" : "对手没有申请改期");
        b.asked = null;
    }

    /** The pick_num heroes of a pick ("id,id,…"). */
    private static List<String> heroes(MatchServer.Match m, String ids) throws MatchServer.Fail {
        int n = Integer.parseInt(m.pickNum);
        Set<String> picked = new LinkedHashSet<String>(ids.isEmpty() ? new ArrayList<String>() : Arrays.asList(ids.split(",")));
        for (String id : picked) if (hero(id) == null) throw new MatchServer.Fail(99, "职业不存在");
        if (picked.size() != n || ids.split(",").length != n) throw new MatchServer.Fail(99, "请选择" + n + "个不同的职业");
        return new ArrayList<String>(picked);
    }

    private static Map<String, Object> hero(String id) {
        for (String[] h : HEROES) if (h[0].equals(id)) return obj("hero_id", h[0], "full_name_cn", h[1], "protrait", "hero/3_" + h[0] + ".png");
        return null;
    }

    private static List<Object> rows(List<String> ids, String except) {
        List<Object> list = new ArrayList<Object>();
        for (String id : ids) if (!id.equals(except)) list.add(hero(id));
        return list;
    }

    private static List<String> picksOf(MatchServer.Battle b, String uid) {
        List<String> p = b.picks.get(uid);
        return p == null ? new ArrayList<String>() : p;
    }

    /** getBattleBanPick's heroes as uid sees them: the opponent's picks stay hidden until uid picked, the bans until both banned. */
    static void banPick(MatchServer.Battle b, String uid, Map<String, Object> into) {
        String op = b.opponent(uid);
        List<String> mine = picksOf(b, uid), theirs = picksOf(b, op);
        boolean banned = b.bans.size() == 2;
        String myLost = banned ? b.bans.get(op) : "", theirLost = banned ? b.bans.get(uid) : "";
        into.put("my_show", mine.isEmpty() ? 0 : banned ? 3 : b.bans.containsKey(op) ? 2 : 1);
        into.put("op_show", theirs.isEmpty() ? 0 : mine.isEmpty() ? 4 : banned ? 3 : 1);
        into.put("op_tag", b.bans.containsKey(op) ? 3 : b.checkedIn.contains(op) ? 2 : op != null && op.equals(b.askedBy) ? 1 : 0);
        into.put("my_pick_hero", rows(mine, myLost));
        into.put("op_pick_hero", rows(theirs, theirLost));
        into.put("my_ban_hero", banned ? rows(Arrays.asList(myLost), "") : new ArrayList<Object>());
        into.put("op_ban_hero", banned ? rows(Arrays.asList(theirLost), "") : new ArrayList<Object>());
    }

    private Map<String, Object> gamer(MatchServer.Match m, String uid) {
        MatchServer.User u = s.user(uid);
        String account = m.signups.get(uid);
        return obj("unit_id", Integer.parseInt(uid), "gamer_id", uid, "name", u == null ? "" : u.nick,
                "game_account", account == null ? "" : account, "portrait", u == null ? "" : u.portrait);
    }

    private String account(MatchServer.Match m, String uid) {
        return uid == null || m.signups.get(uid) == null ? "" : m.signups.get(uid);
    }

    /** The winner goes on: to the next round's waiting battle, else a new one; the last round's winner ends the match. */
    private void decide(MatchServer.Match m, MatchServer.Battle b, String winner) {
        b.winner = winner;
        int places = Integer.parseInt(m.startPlaces);
        int rounds = Math.max(1, 32 - Integer.numberOfLeadingZeros(Math.max(1, places - 1)));
        if (b.round >= rounds) {
            m.status = "20";
            return;
        }
        for (MatchServer.Battle o : s.battles(m.id))
            if (o.round > b.round && (winner.equals(o.red) || winner.equals(o.blue))) return;
        for (MatchServer.Battle o : s.battles(m.id))
            if (o.round == b.round + 1 && (o.blue == null || o.blue.isEmpty())) {
                o.blue = winner;
                return;
            }
        s.addBattle(m.id, winner, "");
    }

    private void add() {
        s.on("checkInBattle", q -> {
            MatchServer.Battle b = playing(q);
            MatchServer.Match m = s.needMatch(b.matchId);
            String uid = q.need("uid"), op = b.opponent(uid);
            if (!checkinOpen(m, b)) throw new MatchServer.Fail(99, "签到在比赛前一天开始");
            if (!b.checkedIn.add(uid)) throw new MatchServer.Fail(99, "您已经签到了");
            if (started(b)) b.at = now();
            return obj("left_gamer", gamer(m, uid), "right_gamer", gamer(m, op), "left_gamer_checkin", 1,
                    "right_gamer_checkin", b.checkedIn.contains(op) ? 1 : 0, "left_time", left(timeOf(m, b)));
        });
        s.on("setStartBattle", q -> {
            MatchServer.Battle b = playing(q);
            MatchServer.Match m = beforeCheckin(b);
            String uid = q.need("uid");
            List<String> picked = picking(m) ? heroes(m, q.opt("pick_hero_id", "")) : null;
            ask(b, uid, "now", 0);
            if (picked != null) b.picks.put(uid, picked);
            return obj();
        });
        s.on("getStartBattleTime", q -> {
            MatchServer.Battle b = playing(q);
            String uid = q.need("uid");
            if (!"now".equals(asked(b)) || uid.equals(b.askedBy)) throw new MatchServer.Fail(99, "对手没有申请立即比赛");
            return obj("start_time", String.valueOf(timeOf(s.needMatch(b.matchId), b)), "left_time", left(b.at + REPLY));
        });
        s.on("confirmStartBattle", q -> {
            MatchServer.Battle b = playing(q);
            MatchServer.Match m = s.needMatch(b.matchId);
            String uid = q.need("uid"), by = b.askedBy;
            boolean agree = "agree".equals(q.need("act"));
            List<String> picked = agree && picking(m) ? heroes(m, q.opt("pick_hero_id", "")) : null;
            answering(b, uid, "now");
            if (!agree) {
                b.picks.remove(by);
                return new MatchServer.Said(MatchServer.OK, "已拒绝对手的立即比赛申请", obj());
            }
            if (picked != null) b.picks.put(uid, picked);
            b.checkedIn.add(b.red);
            b.checkedIn.add(b.blue);
            b.at = now();
            return new MatchServer.Said(MatchServer.OK, "比赛已经开始", obj());
        });
        s.on("getMaxBattleTime", q -> {
            MatchServer.Battle b = playing(q);
            return obj("end_time", String.valueOf(timeOf(beforeCheckin(b), b)));
        });
        s.on("submitBattleTime", q -> {
            MatchServer.Battle b = playing(q);
            MatchServer.Match m = beforeCheckin(b);
            String t = q.need("set_time");
            long at = t.matches("\\d+") ? Long.parseLong(t) : 0;
            if (at <= now() || at >= timeOf(m, b)) throw new MatchServer.Fail(99, "只能把比赛提前到现在和原定时间之间");
            ask(b, q.need("uid"), "time", at);
            return obj();
        });
        s.on("getBattleTime", q -> {
            MatchServer.Battle b = playing(q);
            String uid = q.need("uid");
            if (!"time".equals(asked(b)) || uid.equals(b.askedBy)) throw new MatchServer.Fail(99, "对手没有申请改期");
            return obj("start_time", String.valueOf(timeOf(s.needMatch(b.matchId), b)), "lead_time", String.valueOf(b.askedTime));
        });
        s.on("confirmBattleTime", q -> {
            MatchServer.Battle b = playing(q);
            boolean agree = "agree".equals(q.need("act"));
            answering(b, q.need("uid"), "time");
            if (!agree) return new MatchServer.Said(MatchServer.OK, "已拒绝对手的改期申请", obj());
            b.time = b.askedTime;
            return new MatchServer.Said(MatchServer.OK, "比赛时间已改为 " + MatchServer.day(b.time, "MM.dd HH:mm"), obj());
        });
        s.on("getHeroByGameId", q -> {
            List<Object> list = new ArrayList<Object>();
            if ("3".equals(q.need("game_id"))) for (String[] h : HEROES) list.add(hero(h[0]));
            return list;
        });
        s.on("pick", q -> {
            MatchServer.Battle b = playing(q);
            MatchServer.Match m = s.needMatch(b.matchId);
            String uid = q.need("uid");
            if (!picking(m)) throw new MatchServer.Fail(99, "本场比赛不选职业");
            if (!checkinOpen(m, b)) throw new MatchServer.Fail(99, "签到在比赛前一天开始");
            if (b.checkedIn.contains(uid)) throw new MatchServer.Fail(99, "您已经签到了");
            b.picks.put(uid, heroes(m, q.opt("pick_hero_id", "")));
            b.checkedIn.add(uid);
            if (started(b)) b.at = now();
            return rows(b.picks.get(uid), "");
        });
        s.on("getOpPick", q -> {
            MatchServer.Battle b = playing(q);
            if (!started(b)) throw new MatchServer.Fail(99, "对手还没有选择职业");
            return obj("op_pick_hero", rows(picksOf(b, b.opponent(q.need("uid"))), ""));
        });
        s.on("ban", q -> {
            MatchServer.Battle b = playing(q);
            String uid = q.need("uid"), id = q.need("pick_hero_id");
            if (!picking(s.needMatch(b.matchId)) || !started(b)) throw new MatchServer.Fail(99, "现在不能BAN职业");
            if (b.bans.containsKey(uid)) throw new MatchServer.Fail(99, "您已经BAN过了");
            if (!picksOf(b, b.opponent(uid)).contains(id)) throw new MatchServer.Fail(99, "只能BAN对手选择的职业");
            b.bans.put(uid, id);
            if (b.bans.size() == 2) b.at = now();
            return obj();
        });
        final MatchServer.Endpoint genAIsSubmit = s.endpoints.get("isSubmitPoints");
        s.on("isSubmitPoints", q -> {
            // gen B reads the code (100001: the opponent's result waits for the user's confirmation) and three more fields
            @SuppressWarnings("unchecked")
            Map<String, Object> res = (Map<String, Object>) genAIsSubmit.handle(q);
            MatchServer.Battle b = s.battle(q.need("battle_id"));
            String uid = q.need("uid"), op = b.opponent(uid), theirs = op == null ? null : b.results.get(op);
            boolean confirm = theirs != null && !b.results.containsKey(uid);
            res.put("left_time", theirs == null ? "" : left(b.at + CONFIRM));
            res.put("result_win", confirm && won(theirs) ? "1" : "0");
            res.put("op_unit_name", account(s.needMatch(b.matchId), op));
            return confirm ? new MatchServer.Said(100001, "对手已提交比赛结果", res) : res;
        });
        final MatchServer.Endpoint genASubmit = s.endpoints.get("submitPoints");
        s.on("submitPoints", q -> {
            if (q.params.containsKey("gaming_id")) return genASubmit.handle(q);
            MatchServer.Battle b = playing(q);
            MatchServer.Match m = s.needMatch(b.matchId);
            String uid = q.need("uid"), op = b.opponent(uid);
            if (!started(b) || picking(m) && b.bans.size() < 2) throw new MatchServer.Fail(99, "比赛还没有开始");
            if (b.results.containsKey(uid)) throw new MatchServer.Fail(99, "您已提交过比赛结果");
            if (b.results.containsKey(op)) throw new MatchServer.Fail(99, "对手已提交比赛结果, 请确认或申诉");
            boolean won = "1".equals(q.need("win"));
            b.results.put(uid, won ? "1:0" : "0:1");
            b.at = now();
            if (!won) decide(m, b, op);
            return obj("left_time", won ? String.valueOf(CONFIRM) : "", "result_win", won ? "1" : "0", "op_unit_name", account(m, op));
        });
        s.on("confirmPoints", q -> {
            MatchServer.Battle b = playing(q);
            String uid = q.need("uid"), op = b.opponent(uid), theirs = b.results.get(op);
            if (theirs == null) throw new MatchServer.Fail(99, "对手还没有提交比赛结果");
            if (b.results.containsKey(uid)) throw new MatchServer.Fail(99, "您已提交过比赛结果");
            decide(s.needMatch(b.matchId), b, won(theirs) ? op : uid);
            return obj();
        });
        final MatchServer.Endpoint genAAppeal = s.endpoints.get("createAppeal");
        s.on("createAppeal", q -> {
            if (q.params.containsKey("gaming_id")) return genAAppeal.handle(q);
            playing(q);
            String type = q.need("point_type");
            boolean reason = "2".equals(type) ? !q.opt("win", "").isEmpty()
                    : "11".equals(type) ? !(q.opt("friend_type", "") + q.opt("channel_type", "")).isEmpty()
                    : "12".equals(type) && !q.opt("mission", "").isEmpty();
            if (!reason) throw new MatchServer.Fail(99, "请选择申诉理由");
            return genAAppeal.handle(q);
        });
        final MatchServer.Endpoint genARuling = s.endpoints.get("updatePoints");
        s.on("updatePoints", q -> {
            Object res = genARuling.handle(q);
            // gen B's ruling (AppealFragment) sends battle_id and win; gen A's sends left and right
            if (!q.params.containsKey("left")) {
                MatchServer.Battle b = s.battle(q.need("battle_id"));
                decide(s.needMatch(b.matchId), b, b.winner);
            }
            return res;
        });
        final MatchServer.Endpoint joinChat = s.endpoints.get("ChatJoinGroup");
        s.on("ChatJoinGroup", q -> {
            Object res = joinChat.handle(q);
            String id = q.need("battle_id");
            if (!inChat.containsKey(id)) inChat.put(id, new HashSet<String>());
            inChat.get(id).add(q.need("uid"));
            return res;
        });
        s.on("isAppealManagerInGroup", q -> {
            MatchServer.Battle b = s.battle(q.need("battle_id"));
            if (b == null) throw new MatchServer.Fail(99, "对战不存在");
            Set<String> joined = inChat.get(b.id);
            return obj("is_online", joined != null && joined.contains(s.needMatch(b.matchId).creatorUid) ? 1 : 0);
        });
    }
}
