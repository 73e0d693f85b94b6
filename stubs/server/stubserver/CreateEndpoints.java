/*
 * Stand-in for the server side of creating and running a match in the second-generation client
 * (fragment/SelectFragment, SetFragment, ReleaseFragment; activity/mian/MatchSetAct and its
 * screens): rule packs, their rounds, the calendar of playable hours, the name check, createMatch,
 * the organiser's updates and the match notices. It adds these endpoints to a MatchServer; created
 * matches go into the server's own matches, the notices are kept here beside it.
 * The rule packs are the data below: one single-elimination pack per size, a round per halving.
 */
package stubserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.MatchServer.obj;

public class CreateEndpoints {

    /** rule_pack_id, start_places, name_cn, desc. */
    private static final String[][] RULE_PACKS = {
            {"104", "4", "4人单败淘汰", "两轮, 每轮一局, 胜者晋级"},
            {"108", "8", "8人单败淘汰", "三轮, 每轮一局, 胜者晋级"},
            {"116", "16", "16人单败淘汰", "四轮, 每轮一局, 胜者晋级"},
            {"132", "32", "32人单败淘汰", "五轮, 每轮一局, 胜者晋级"},
            {"164", "64", "64人单败淘汰", "六轮, 每轮一局, 胜者晋级"},
    };
    /** The calendar offers this many days, and on each the hours FIRST_HOUR to LAST_HOUR. */
    private static final int DAYS = 14, FIRST_HOUR = 8, LAST_HOUR = 22;
    /** What a round shows until the organiser picks its time (SetFragment compares with it). */
    private static final String NO_TIME = "请选择时间";

    private final MatchServer s;
    /** match id → its notices, oldest first (content, time). */
    private final Map<String, List<Map<String, Object>>> notices = new HashMap<String, List<Map<String, Object>>>();

    private CreateEndpoints(MatchServer s) {
        this.s = s;
    }

    public static void register(MatchServer s) {
        new CreateEndpoints(s).add();
    }

    /** The packs for a size (start_places), as RulepackModel / SerchRuleModel rows. */
    static List<Object> rulePacks(String places, String gid) throws MatchServer.Fail {
        List<Object> list = new ArrayList<Object>();
        for (String[] p : RULE_PACKS)
            if (p[1].equals(places))
                list.add(obj("rule_pack_id", p[0], "name_cn", p[2], "match_day_num", String.valueOf(rounds(p).size()),
                        "game_id", gid, "desc", p[3]));
        if (list.isEmpty()) throw new MatchServer.Fail(99, "没有" + places + "人的赛制");
        return list;
    }

    static String[] pack(String id) throws MatchServer.Fail {
        for (String[] p : RULE_PACKS) if (p[0].equals(id)) return p;
        throw new MatchServer.Fail(99, "赛制不存在");
    }

    /** The round names of a pack, as the match detail names them: 第N轮 …, 半决赛, 决赛. */
    private static List<String> rounds(String[] pack) {
        int n = Integer.numberOfTrailingZeros(Integer.parseInt(pack[1]));
        List<String> names = new ArrayList<String>();
        for (int i = 1; i <= n; i++) names.add(i == n ? "决赛" : i == n - 1 ? "半决赛" : "第" + i + "轮");
        return names;
    }

    static long seconds(String text) {
        return text.matches("\\d+") ? Long.parseLong(text) : 0;
    }

    /** The round times of day_time (a JSON array of unix seconds, one a round of the pack, each after the one before). */
    static List<Long> roundTimes(String[] pack, String dayTime) throws MatchServer.Fail {
        String[] times;
        try {
            times = new Gson().fromJson(dayTime, String[].class);
        } catch (RuntimeException e) {
            throw new MatchServer.Fail(99, "比赛时间有误");
        }
        if (times == null || times.length != rounds(pack).size()) throw new MatchServer.Fail(99, "请选择全部时间");
        List<Long> roundTimes = new ArrayList<Long>();
        for (String t : times) {
            long at = seconds(t == null ? "" : t);
            if (at == 0 || !roundTimes.isEmpty() && at <= roundTimes.get(roundTimes.size() - 1))
                throw new MatchServer.Fail(99, "比赛时间有误");
            roundTimes.add(at);
        }
        return roundTimes;
    }

    /** Gives a new match the pack's places and description and the organiser's round times. */
    static void plan(MatchServer.Match m, String[] pack, List<Long> roundTimes) {
        m.startPlaces = pack[1];
        m.ruleDesc = pack[2] + ", " + pack[3];
        m.startTime = roundTimes.get(0);
        m.roundTimes.addAll(roundTimes);
    }

    private MatchServer.Match needMatch(String id) throws MatchServer.Fail {
        MatchServer.Match m = s.match(id);
        if (m == null) throw new MatchServer.Fail(99, "比赛不存在");
        return m;
    }

    private MatchServer.Match organised(MatchServer.Req q) throws MatchServer.Fail {
        MatchServer.Match m = needMatch(q.need("match_id"));
        if (!q.need("uid").equals(m.creatorUid)) throw new MatchServer.Fail(99, "只有比赛的组织者可以修改比赛");
        return m;
    }

    private void checkName(String name, MatchServer.Match except) throws MatchServer.Fail {
        for (MatchServer.Match m : s.matches.values())
            if (m != except && m.name.equals(name)) throw new MatchServer.Fail(99, "比赛名称已存在");
    }

    /** Stores a notice and hands it to every player signed up, as a feed entry. */
    private void notice(MatchServer.Match m, String content) {
        List<Map<String, Object>> list = notices.get(m.id);
        if (list == null) notices.put(m.id, list = new ArrayList<Map<String, Object>>());
        list.add(obj("content", content, "time", String.valueOf(MatchServer.now())));
        for (String uid : m.signups.keySet()) s.addDynamic(uid, m.id, m.name + " 比赛公告", content);
    }

    /**
     * GetSelectModel.ResEntity: DAYS days from the day of the earliest allowed hour, each with its
     * hours; an hour can be chosen (check 1) when it is after now, after start_time and two_time (the
     * round before) and not after end_time (when given); a day when one of its hours can.
     */
    private Map<String, Object> calendar(MatchServer.Req q) {
        long now = MatchServer.now();
        long after = Math.max(now, Math.max(seconds(q.opt("start_time", "")), seconds(q.opt("two_time", ""))));
        long until = seconds(q.opt("end_time", ""));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(after * 1000);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Object> days = new ArrayList<Object>();
        for (int i = 0; i < DAYS && (until == 0 || day.getTimeInMillis() / 1000 <= until); i++) {
            Date date = day.getTime();
            List<Object> hours = new ArrayList<Object>();
            int open = 0;
            for (int h = FIRST_HOUR; h <= LAST_HOUR; h++) {
                long t = date.getTime() / 1000 + h * 3600L;
                int check = t > after && (until == 0 || t <= until) ? 1 : 0;
                open |= check;
                hours.add(obj("H", String.format("%02d:00", h), "check", check));
            }
            days.add(obj("d", new SimpleDateFormat("M/d").format(date), "day", new SimpleDateFormat("yyyy-MM-dd").format(date),
                    "time", String.valueOf(date.getTime() / 1000), "check", open, "hour", hours));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return obj("cur_time", now, "list", days);
    }

    private void add() {
        s.on("getRoundTimeByRulePackId", q -> {
            List<Object> list = new ArrayList<Object>();
            for (String name : rounds(pack(q.need("rule_pack_id"))))
                list.add(obj("name", name, "sure_time", "", "time", NO_TIME, "isNow", false));
            return list;
        });
        s.on("getCanlendarByStartTimeAndEndTime", this::calendar);
        s.on("checkMatchName", q -> {
            if (s.user(q.need("uid")) == null) throw new MatchServer.Fail(99, "用户不存在");
            checkName(q.need("match_name"), null);
            return obj();
        });
        s.on("createMatch", q -> {
            MatchServer.User u = s.user(q.need("uid"));
            if (u == null) throw new MatchServer.Fail(99, "用户不存在");
            String gid = q.need("game_id"), name = q.need("match_name");
            if (!s.games.containsKey(gid)) throw new MatchServer.Fail(99, "游戏不存在");
            String[] pack = pack(q.need("rule_pack_id"));
            checkName(name, null);
            List<Long> roundTimes = roundTimes(pack, q.need("day_time"));
            MatchServer.Match m = needMatch(s.addMatch(gid, name));
            m.creatorUid = u.uid;
            m.createUser = u.nick;
            m.isRecomm = q.opt("is_recomm", "0");
            plan(m, pack, roundTimes);
            return obj("match_id", m.id, "battle_id", "");
        });
        s.on("getMatchByMatchId", q -> {
            MatchServer.Match m = needMatch(q.need("match_id"));
            return obj("name_cn", m.name, "desc", m.desc, "is_recomm", m.isRecomm);
        });
        s.on("updateMatch", q -> {
            MatchServer.Match m = organised(q);
            String name = q.opt("match_name", m.name);
            if (!name.equals(m.name)) {
                checkName(name, m);
                m.name = name;
                notice(m, "比赛名称已修改为: " + name);
            }
            m.desc = q.opt("desc", m.desc);
            m.isRecomm = q.opt("is_recomm", m.isRecomm);
            m.ruleDesc = q.opt("rule_desc", m.ruleDesc);
            return obj();
        });
        s.on("pubNotice", q -> {
            notice(organised(q), q.need("content"));
            return obj();
        });
        s.on("getNoticeList", q -> {
            MatchServer.Match m = needMatch(q.need("match_id"));
            List<Object> list = new ArrayList<Object>();
            if (notices.containsKey(m.id)) list.addAll(notices.get(m.id));
            java.util.Collections.reverse(list);
            return obj("total", String.valueOf(list.size()), "list", list);
        });
    }
}
