/*
 * Stand-in for the server side of the first-generation client's calls (http/api/ApiImpl's gen-A
 * methods: home pages, sign-up, battles, results, appeals, monitoring, bracket, sharing, creating
 * matches). It adds these endpoints to a MatchServer and keeps the state they need beside it
 * (match kind, submitted scores); users, games, matches and battles are the server's own.
 * Where the real server would decide (pairing, the bracket image), it does the plainest thing that
 * lets the flow go on: a player who signs up meets the first player waiting alone in that match.
 * A gaming (one game of a battle) has the battle's id. A team (a sign-up with a team name, whose
 * id is the sign_id that team mates join by) plays its battles under its captain's uid.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.MatchServer.obj;

public class GenAEndpoints {

    /** The game servers offered for every game (getGame with gid), by id. */
    private static final Map<String, String> SERVERS = new LinkedHashMap<String, String>();
    static {
        SERVERS.put("1", "国服");
        SERVERS.put("2", "亚服");
    }

    private final MatchServer s;
    /** match id → "1" one against one (PK cup), "2" teams or circle match. */
    private final Map<String, String> kind = new HashMap<String, String>();
    /** sign id → the team signed up under it. */
    private final Map<String, Team> teams = new LinkedHashMap<String, Team>();
    private int nextSign = 1;

    private static class Team {
        String id, matchId, name;
        /** Member uids, the captain (who signed the team up) first. */
        final List<String> members = new ArrayList<String>();
    }

    private GenAEndpoints(MatchServer s) {
        this.s = s;
    }

    /** Adds the gen-A endpoints to the server (and getGame with gid, next to the plain getGame). */
    public static void register(MatchServer s) {
        new GenAEndpoints(s).add();
    }

    private Map<String, MatchServer.Match> matches() { return s.matches; }
    private Map<String, MatchServer.Battle> battles() { return s.battles; }
    private Map<String, MatchServer.User> users() { return s.users; }
    private Map<String, MatchServer.Game> games() { return s.games; }

    private MatchServer.Match needMatch(String id) throws MatchServer.Fail {
        MatchServer.Match m = s.match(id);
        if (m == null) throw new MatchServer.Fail(99, "比赛不存在");
        return m;
    }

    private MatchServer.Battle needBattle(String id) throws MatchServer.Fail {
        MatchServer.Battle b = s.battle(id);
        if (b == null) throw new MatchServer.Fail(99, "对战不存在");
        return b;
    }

    private String nick(String uid) {
        MatchServer.User u = s.user(uid);
        return u == null ? "" : u.nick;
    }

    private String kindOf(MatchServer.Match m) {
        String k = kind.get(m.id);
        return k == null ? "2" : k;
    }

    private Team teamOf(MatchServer.Match m, String uid) {
        for (Team t : teams.values()) if (t.matchId.equals(m.id) && t.members.contains(uid)) return t;
        return null;
    }

    /** The uid a player's battles are played under: their team's captain, else their own. */
    private String unit(MatchServer.Match m, String uid) {
        Team t = teamOf(m, uid);
        return t == null ? uid : t.members.get(0);
    }

    private MatchServer.Battle battleOf(MatchServer.Match m, String uid) {
        if (uid.isEmpty()) return null;
        uid = unit(m, uid);
        MatchServer.Battle found = null;
        for (MatchServer.Battle b : battles().values())
            if (b.matchId.equals(m.id) && (uid.equals(b.red) || uid.equals(b.blue))) found = b;
        return found;
    }

    private List<Object> side(MatchServer.Match m, String uid) {
        List<Object> list = new ArrayList<Object>();
        if (uid == null || uid.isEmpty()) return list;
        Team t = teamOf(m, uid);
        for (String member : t == null ? java.util.Collections.singletonList(uid) : t.members) {
            MatchServer.User u = s.user(member);
            String account = m.signups.get(member);
            list.add(obj("name", u == null ? "" : u.nick, "portrait", u == null ? "" : u.portrait, "unit_id", Integer.parseInt(uid),
                    "game_account", account == null ? "" : account, "gamer_id", member));
        }
        return list;
    }

    /** The name a side goes by: its team's name, else the player's nick. */
    private String unitName(MatchServer.Match m, String uid) {
        Team t = uid == null ? null : teamOf(m, uid);
        return t == null ? nick(uid) : t.name;
    }

    /** Signs the user up as the captain of a new team; returns the battle id. */
    private String signTeam(MatchServer.Match m, String uid, String account, String name) throws MatchServer.Fail {
        String battle = join(m, uid, account);
        Team t = new Team();
        t.id = String.valueOf(nextSign++);
        t.matchId = m.id;
        t.name = name;
        t.members.add(uid);
        teams.put(t.id, t);
        return battle;
    }

    /** The home page entry of a match for this user; button_tag tells what the big button does. */
    private Map<String, Object> entry(MatchServer.Match m, String uid, String pkId, String signId) {
        MatchServer.Battle b = battleOf(m, uid);
        String me = unit(m, uid);
        String tag;
        if (b != null) { // an organiser who plays (PK cup, friendly match) sees the battle
            uid = me;
            String op = b.opponent(uid);
            if (b.winner != null) tag = "61";
            else if (!b.appeals.isEmpty()) tag = "71";
            else if (b.results.containsKey(uid)) tag = "25";
            else if (op != null && b.results.containsKey(op)) tag = "26";
            else tag = "21";
        } else if (!uid.isEmpty() && uid.equals(m.creatorUid)) tag = "11";
        else if (m.signups.containsKey(uid)) tag = "22";
        else if ("20".equals(m.status)) tag = "61";
        else if (!pkId.isEmpty()) tag = "41";
        else if (!signId.isEmpty()) tag = "51";
        else tag = "31";
        String k = kindOf(m);
        return obj("match_id", m.id, "game_id", m.gameId, "name_cn", m.name, "server_name", m.serverName,
                "start_date", String.valueOf(m.startTime), "end_date", String.valueOf(m.roundTimes.isEmpty() ? m.startTime + 7200 : m.roundStart(m.roundTimes.size())),
                "signup_start_date", String.valueOf(m.startTime - 86400), "signup_end_date", String.valueOf(m.signupEnd != 0 ? m.signupEnd : m.startTime - 600),
                "match_type", k, "is_pk", "1".equals(k) ? "1" : "0", "uid", m.creatorUid, "nvn", "1",
                "battle_id", b == null ? "" : b.id, "battle_name", b == null ? "" : "第" + b.round + "轮",
                "red_name", b == null ? "" : unitName(m, b.red), "blue_name", b == null ? "" : unitName(m, b.blue),
                "red", b == null ? new ArrayList<Object>() : side(m, b.red), "blue", b == null ? new ArrayList<Object>() : side(m, b.blue),
                "sign_num", String.valueOf(m.signups.size()), "button_tag", tag, "pk_id", pkId, "sign_id", signId);
    }

    /** Signs the user up and puts them in a battle: the first one waiting alone, else a new one. */
    private String join(MatchServer.Match m, String uid, String account) throws MatchServer.Fail {
        if (m.signups.containsKey(uid)) throw new MatchServer.Fail(99, "您已经报名了");
        s.signUp(m.id, uid, account);
        for (MatchServer.Battle b : battles().values())
            if (b.matchId.equals(m.id) && (b.blue == null || b.blue.isEmpty()) && !uid.equals(b.red)) {
                b.blue = uid;
                return b.id;
            }
        return s.addBattle(m.id, uid, "");
    }

    /** A new match of kind k on the server the user chose, organised by the user, starting at start_time when sent. */
    private String create(MatchServer.Req q, String k) throws MatchServer.Fail {
        String server = SERVERS.get(q.need("server_id"));
        if (server == null) throw new MatchServer.Fail(99, "服务器不存在");
        String gid = q.need("game_id"), uid = q.need("uid");
        if (!games().containsKey(gid)) s.addGame(gid, "游戏" + gid);
        String name = q.opt("match_name", nick(uid) + "的比赛");
        String id = s.addMatch(gid, name);
        kind.put(id, k);
        MatchServer.Match m = s.match(id);
        m.serverName = server;
        m.creatorUid = uid;
        m.createUser = nick(uid);
        long start = CreateEndpoints.seconds(q.opt("start_time", ""));
        if (start != 0) m.startTime = start;
        return id;
    }

    private static List<Object> points(String bon) {
        int n = "1".equals(bon) ? 1 : 2;
        List<Object> list = new ArrayList<Object>();
        for (int l = n; l >= 0; l--)
            for (int r = n; r >= 0; r--)
                if ((l == n) != (r == n)) list.add(obj("left", String.valueOf(l), "right", String.valueOf(r)));
        return list;
    }

    private static String clock(long seconds) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private void add() {
        final MatchServer.Endpoint plainGame = s.endpoints.get("getGame");
        s.on("accessPage", q -> obj());
        s.on("clickButton", q -> obj());
        s.on("joinGroup", q -> obj());
        s.on("getReferUrl", q -> obj("match_id", "", "sign_id", "", "pk_id", ""));
        s.on("getMatchCreateTime", q -> java.util.Arrays.asList("19:00", "20:00", "21:00"));
        s.on("getGameList", q -> {
            List<Object> list = new ArrayList<Object>();
            for (MatchServer.Game g : games().values())
                list.add(obj("gid", g.gid, "full_name_cn", g.name, "short_name_cn", g.name, "game_type", q.opt("type", "")));
            return list;
        });
        s.on("getGame", q -> {
            if (q.opt("gid", "").isEmpty()) return plainGame.handle(q);
            String gid = q.need("gid");
            List<Object> list = new ArrayList<Object>();
            for (Map.Entry<String, String> server : SERVERS.entrySet())
                list.add(obj("id", server.getKey(), "gid", gid, "full_name_cn", server.getValue(), "category", "1", "icon", ""));
            return list;
        });
        s.on("searchRulePack", q -> CreateEndpoints.rulePacks(q.opt("start_places", "8"), q.opt("gid", "")));
        s.on("homepager", q -> {
            String uid = q.opt("uid", ""), gid = q.opt("game_id", "0"), first = q.opt("match_id", "");
            String pk = q.opt("pk_id", ""), sign = q.opt("sign_id", "");
            // An invite (push pk_invite / sign_invite) names the inviter's battle: its match comes first.
            MatchServer.Battle invite = s.battle(pk.isEmpty() ? sign : pk);
            if (first.isEmpty() && invite != null) first = invite.matchId;
            List<Object> list = new ArrayList<Object>();
            for (MatchServer.Match m : matches().values()) {
                boolean wanted = m.id.equals(first) || (pk.isEmpty() && sign.isEmpty() && first.isEmpty() && ("0".equals(gid) || gid.equals(m.gameId)));
                if (!wanted) continue;
                list.add(entry(m, uid, m.id.equals(first) ? pk : "", m.id.equals(first) ? sign : ""));
            }
            if (list.isEmpty() && !first.isEmpty()) throw new MatchServer.Fail(99, "比赛不存在");
            return list;
        });
        s.on("getPeopleList", q -> entry(needMatch(q.need("match_id")), q.opt("uid", ""), q.opt("pk_id", ""), q.opt("sign_id", "")));
        s.on("Serch", q -> {
            String key = q.opt("keywords", "");
            List<Object> list = new ArrayList<Object>();
            for (MatchServer.Match m : matches().values())
                if (m.name.contains(key)) list.add(obj("match_id", m.id, "name_cn", m.name));
            return list;
        });
        s.on("signup", q -> {
            String uid = q.need("uid");
            return obj("battle_id", join(needMatch(q.need("match_id")), uid, q.opt("game_account", q.opt("name", ""))));
        });
        s.on("tempSignup", q -> obj("battle_id", signTeam(needMatch(q.need("match_id")), q.need("uid"), q.opt("game_account", ""), q.need("team_name"))));
        s.on("acceptSignup", q -> {
            MatchServer.Match m = needMatch(q.need("match_id"));
            Team t = teams.get(q.need("sign_id"));
            if (t == null || !t.matchId.equals(m.id)) throw new MatchServer.Fail(99, "队伍不存在");
            String uid = q.need("uid");
            if (m.signups.containsKey(uid)) throw new MatchServer.Fail(99, "您已经报名了");
            s.signUp(m.id, uid, q.opt("game_account", ""));
            t.members.add(uid);
            return obj("battle_id", battleOf(m, uid).id);
        });
        s.on("createQQMatch", q -> {
            // the circle match as set up: the rule pack's places and description, the round times (day_time), the sign-up deadline, server and visibility
            String[] pack = CreateEndpoints.pack(q.need("rule_pack_id"));
            List<Long> roundTimes = CreateEndpoints.roundTimes(pack, q.need("day_time"));
            MatchServer.Match m = needMatch(create(q, "2"));
            CreateEndpoints.plan(m, pack, roundTimes);
            m.signupEnd = CreateEndpoints.seconds(q.opt("end_time", ""));
            m.isPublic = q.opt("is_public", "1");
            return obj("match_id", m.id, "battle_id", "");
        });
        s.on("createPkMatch", q -> {
            String id = create(q, "1");
            return obj("match_id", id, "battle_id", join(s.match(id), q.need("uid"), q.opt("game_account", "")));
        });
        s.on("createCorpsMatch", q -> {
            String id = create(q, "2");
            return obj("match_id", id, "battle_id", signTeam(s.match(id), q.need("uid"), q.opt("game_account", ""), q.need("team_name")));
        });
        s.on("getMatchByBattleId", q -> {
            MatchServer.Battle b = needBattle(q.need("battle_id"));
            MatchServer.Match m = needMatch(b.matchId);
            String uid = unit(m, q.need("uid")), op = b.opponent(uid), mine = b.winner == null ? b.results.get(uid) : null;
            boolean both = b.blue != null && !b.blue.isEmpty();
            Team team = teamOf(m, uid);
            String[] lr = mine == null ? new String[]{"", ""} : mine.split(":");
            return obj("act", mine == null ? "" : "show_submit_points", "my_unit_name", unitName(m, uid), "op_unit_name", both ? unitName(m, op) : "",
                    "post_point_time", "比赛开始后提交比分", "gaming_id", b.id, "is_invite_sign", team == null ? "0" : "1",
                    "is_submitpoints", both && b.winner == null && mine == null ? "1" : "0",
                    "bon", m.gamingBon.equals("1") ? "3" : m.gamingBon, "left", lr[0], "right", lr[1], "room_num", "",
                    "is_invite_pk", both ? 0 : 1, "is_pk", "1".equals(kindOf(m)) ? "1" : "0", "game_id", m.gameId,
                    "match_id", m.id, "sign_id", team == null ? "" : team.id, "battle_id", b.id, "match_type", kindOf(m), "submit_button", both ? "1" : "0",
                    "my", side(m, uid), "op", side(m, op));
        });
        s.on("isSubmitPoints", q -> {
            MatchServer.Battle b = needBattle(q.need("battle_id"));
            String uid = unit(needMatch(b.matchId), q.need("uid")), op = b.opponent(uid), theirs = op == null ? null : b.results.get(op);
            boolean confirm = theirs != null && !b.results.containsKey(uid);
            String[] lr = confirm ? theirs.split(":") : new String[]{"", ""};
            return obj("act", confirm ? "confirm" : "submit", "is_pk", "1".equals(kindOf(needMatch(b.matchId))) ? "1" : "0",
                    "left", lr[0], "right", lr[1]);
        });
        MatchServer.Endpoint pts = q -> {
            MatchServer.Battle b = needBattle(q.need("gaming_id"));
            String bon = needMatch(b.matchId).gamingBon;
            return points(bon.equals("1") ? "3" : bon);
        };
        s.on("getPointsByGamingId", pts);
        s.on("mount_getPointsByGamingId", pts);
        s.on("submitPoints", q -> {
            MatchServer.Battle b = needBattle(q.need("gaming_id"));
            MatchServer.Match m = needMatch(b.matchId);
            String uid = unit(m, q.need("uid")), theirs = b.results.get(b.opponent(uid));
            if (b.winner != null) throw new MatchServer.Fail(99, "本场比赛已结束");
            if (b.results.containsKey(uid)) throw new MatchServer.Fail(99, "您已经提交过比分了");
            // The opponent submitted first: their score is to be confirmed rather than a second one stored.
            String[] lr = theirs != null ? theirs.split(":") : new String[]{q.need("left"), q.need("right")};
            if (theirs == null) b.results.put(uid, lr[0] + ":" + lr[1]);
            return obj("act", theirs != null ? "confirm" : "submit", "is_pk", "1".equals(kindOf(m)) ? "1" : "0",
                    "left", lr[0], "right", lr[1]);
        });
        s.on("getConfirm_time", q -> obj("confirm_point_time", "请在 " + clock(MatchServer.now() + 1800) + " 前确认"));
        s.on("my_confrim", q -> {
            MatchServer.Battle b = needBattle(q.need("gaming_id"));
            String uid = unit(needMatch(b.matchId), q.need("uid")), op = b.opponent(uid), theirs = b.results.get(op);
            if (b.winner != null) throw new MatchServer.Fail(99, "本场比赛已结束");
            if (theirs == null) throw new MatchServer.Fail(99, "对方还没有提交比分");
            String[] lr = theirs.split(":");
            b.winner = Integer.parseInt(lr[0]) > Integer.parseInt(lr[1]) ? op : uid;
            return obj();
        });
        s.on("createAppeal", q -> {
            String id = q.opt("gaming_id", q.opt("battle_id", ""));
            needBattle(id);
            q.need("uid");
            q.need("point_type");
            needBattle(id).appeals.add(new HashMap<String, String>(q.params));
            return new ArrayList<Object>();
        });
        s.on("getAppealMissonNum", q -> {
            MatchServer.Battle b = needBattle(q.need("battle_id"));
            String bon = needMatch(b.matchId).gamingBon;
            List<Object> list = new ArrayList<Object>();
            for (int i = 1; i <= Integer.parseInt(bon.equals("1") ? "3" : bon); i++) list.add(i);
            return list;
        });
        s.on("getMatchByUid", q -> {
            MatchServer.Match m = needMatch(q.need("match_id"));
            if (!q.need("uid").equals(m.creatorUid)) throw new MatchServer.Fail(99, "只有比赛的组织者可以监控");
            List<Object> inDay = new ArrayList<Object>(), end = new ArrayList<Object>(), goTo = new ArrayList<Object>();
            for (MatchServer.Battle b : battles().values()) {
                if (!b.matchId.equals(m.id)) continue;
                boolean both = b.blue != null && !b.blue.isEmpty();
                Map<String, Object> row = obj("battle_name", "第" + b.round + "轮", "red_name", nick(b.red), "blue_name", both ? nick(b.blue) : "待定",
                        "start_time", String.valueOf(m.startTime), "end_time", String.valueOf(m.startTime + 7200), "status", b.winner != null ? "2" : both ? "1" : "0",
                        "status_msg", b.winner != null ? "已结束" : both ? "进行中" : "等待对手", "gaming_id", b.id,
                        "red_points", GenAMeEndpoints.redBlue(b)[0], "blue_points", GenAMeEndpoints.redBlue(b)[1], "match_id", m.id, "battle_id", b.id);
                (b.winner != null ? end : both ? inDay : goTo).add(row);
            }
            return obj("in_day", inDay, "end", end, "go_to", goTo);
        });
        s.on("monierDetail", q -> {
            MatchServer.Battle b = needBattle(q.need("battle_id"));
            List<Object> line = new ArrayList<Object>();
            for (Map.Entry<String, String> r : b.results.entrySet())
                line.add(obj("step", "submit_points", "title", nick(r.getKey()) + " 提交比分 " + r.getValue(), "content", r.getValue(),
                        "time", String.valueOf(MatchServer.now()), "gamer_name", nick(r.getKey())));
            for (Map<String, String> a : b.appeals)
                line.add(obj("step", "appeal", "title", nick(a.get("uid")) + " 提出申诉", "content", a.containsKey("reason") ? a.get("reason")
                        : a.containsKey("left") ? a.get("left") + ":" + a.get("right") : "申诉类型 " + a.get("point_type"),
                        "time", String.valueOf(MatchServer.now()), "gamer_name", nick(a.get("uid"))));
            if (b.winner != null)
                line.add(obj("step", "confirm_points", "title", "比分确认 " + GenAMeEndpoints.redBlue(b)[0] + ":" + GenAMeEndpoints.redBlue(b)[1],
                        "content", "", "time", String.valueOf(MatchServer.now()), "gamer_name", nick(b.winner)));
            int flag = b.winner != null || b.results.isEmpty() ? 0
                    : !b.appeals.isEmpty() || b.results.size() > 1 && !sameResult(b) ? 3 : 1;
            return obj("battle_id", b.id, "battle_name", "第" + b.round + "轮", "red_name", nick(b.red),
                    "blue_name", b.blue == null || b.blue.isEmpty() ? "待定" : nick(b.blue), "gaming_id", b.id,
                    "button_flag", flag, "time_line", line);
        });
        s.on("monier_confirm_points", q -> {
            MatchServer.Battle b = needBattle(q.need("gaming_id"));
            if (b.results.isEmpty()) throw new MatchServer.Fail(99, "还没有人提交比分");
            String who = b.results.keySet().iterator().next();
            String[] lr = b.results.get(who).split(":");
            b.winner = Integer.parseInt(lr[0]) > Integer.parseInt(lr[1]) ? who : b.opponent(who);
            return obj();
        });
        s.on("updatePoints", q -> {
            MatchServer.Battle b = needBattle(q.opt("gaming_id", q.opt("battle_id", "")));
            if (q.params.containsKey("left")) {
                b.winner = Integer.parseInt(q.need("left")) > Integer.parseInt(q.need("right")) ? b.red : b.blue;
                b.score = q.need("left") + ":" + q.need("right");
            } else b.winner = "1".equals(q.opt("win", "1")) ? b.red : b.blue;
            return obj();
        });
        s.on("get_match_stage", q -> {
            // More than four players: a group stage of four-player groups (their battles among
            // themselves), then the knockout stage of all battles; each group's bracket is a picture.
            MatchServer.Match m = needMatch(q.need("match_id"));
            List<String> players = new ArrayList<String>(m.signups.keySet());
            List<Object> stages = new ArrayList<Object>(), groups = new ArrayList<Object>();
            for (int g = 0; players.size() > 4 && g * 4 < players.size(); g++)
                groups.add(group(m, "1", g, players.subList(g * 4, Math.min(players.size(), g * 4 + 4))));
            if (!groups.isEmpty())
                stages.add(obj("stage_id", "1", "stage_name", "小组赛", "group_num", String.valueOf(groups.size()), "match_id", m.id, "group_ary", groups));
            stages.add(obj("stage_id", String.valueOf(stages.size() + 1), "stage_name", "淘汰赛", "group_num", "1", "match_id", m.id,
                    "group_ary", java.util.Arrays.asList(group(m, String.valueOf(stages.size() + 1), 0, players))));
            return stages;
        });
        s.on("getGamerByMatchId", q -> {
            MatchServer.Match m = needMatch(q.need("match_id"));
            List<Object> list = new ArrayList<Object>();
            for (String uid : m.signups.keySet()) {
                Team t = teamOf(m, uid);
                if (t == null || t.members.get(0).equals(uid))
                    list.add(obj("unit_id", t == null ? uid : t.id, "unit_name", unitName(m, uid), "gamer_info_ary", side(m, uid)));
            }
            return list;
        });
        s.on("searchGamer", q -> {
            String key = q.opt("keywords", "");
            List<Object> list = new ArrayList<Object>();
            for (MatchServer.User u : users().values())
                if (u.nick.contains(key)) list.add(obj("uid", u.uid, "gamer_id", u.uid, "name", u.nick, "number", "0"));
            return list;
        });
        s.on("doShaer", q -> {
            // Each player in "to" (a JSON array of uids) gets the share or invitation as a dynamic.
            MatchServer.Match m = needMatch(q.need("match_id"));
            String from = nick(q.need("uid"));
            String[] to = new com.google.gson.Gson().fromJson(q.opt("to", "[]"), String[].class);
            if (to.length == 0) throw new MatchServer.Fail(99, "请选择玩家");
            for (String uid : to)
                if (s.user(uid) != null)
                    s.addDynamic(uid, m.id, "pk".equals(q.opt("share", "")) ? from + " 邀请你对战" : from + " 邀请你参加比赛", m.name);
            return new ArrayList<Object>();
        });
    }

    /** One group of a stage: its name and the picture of its battles, at a URL that changes with the picture. */
    private Map<String, Object> group(MatchServer.Match m, String stage, int g, List<String> players) {
        List<MatchServer.Battle> list = new ArrayList<MatchServer.Battle>();
        for (MatchServer.Battle b : battles().values())
            if (b.matchId.equals(m.id) && players.contains(b.red) && (b.blue == null || b.blue.isEmpty() || players.contains(b.blue))) list.add(b);
        byte[] png = GenAMeEndpoints.tree(list);
        String url = s.putFile("tree_" + m.id + "_" + stage + "_" + g + ".png", png, "image/png");
        return obj("group_id", String.valueOf(g + 1), "group_name", (char) ('A' + g) + "组", "tree_url", url + "?v=" + Integer.toHexString(java.util.Arrays.hashCode(png)));
    }

    private static boolean sameResult(MatchServer.Battle b) {
        List<String> r = new ArrayList<String>(b.results.values());
        String[] a = r.get(0).split(":"), c = r.get(1).split(":");
        return a[0].equals(c[1]) && a[1].equals(c[0]) || a[0].equals(c[0]) && a[1].equals(c[1]);
    }
}
