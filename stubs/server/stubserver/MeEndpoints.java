/*
 * Stand-in for the server side of the personal pages of the second-generation client: the avatar
 * upload (a multipart POST from the xUtils stand-in), the user's current and past matches, the help
 * entries and the feedback. It adds these endpoints to a MatchServer; users and matches are the
 * server's own, the feedback sent is kept here (feedback(server) gives it to a test). The help
 * entries are plain data shipped here, each with a one-colour picture as its page.
 */
package stubserver;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static stubserver.MatchServer.obj;

public class MeEndpoints {

    /** Help tabs: the tab's name, then its entries' titles. */
    private static final String[][] HELP = {
            {"报名", "如何报名比赛", "如何退出比赛"},
            {"比赛", "如何签到", "如何提交比赛结果"},
            {"申诉", "对结果有异议怎么办"}};
    /** The colour of each help tab's pictures. */
    private static final int[] HELP_COLOURS = {0x3F51B5, 0x009688, 0xE91E63};
    private static final Map<MatchServer, MeEndpoints> OF = new WeakHashMap<MatchServer, MeEndpoints>();

    private final MatchServer s;
    private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
    private int nextPortrait = 1;
    /** The getHelp reply, made (and its pictures stored) on the first call. */
    private List<Object> help;

    private MeEndpoints(MatchServer s) {
        this.s = s;
    }

    public static void register(MatchServer s) {
        MeEndpoints me = new MeEndpoints(s);
        synchronized (OF) {
            OF.put(s, me);
        }
        me.add();
    }

    /** What collect stored on this server, oldest first: uid, content, name, qq, mobile. */
    public static List<Map<String, String>> feedback(MatchServer s) {
        MeEndpoints me;
        synchronized (OF) {
            me = OF.get(s);
        }
        synchronized (s) {
            return new ArrayList<Map<String, String>>(me.feedback);
        }
    }

    private void add() {
        s.on("updateUserPortrait", q -> {
            // PortraitUploadCallback shows "res" as the message of a refusal, so a refusal carries it there too.
            try {
                MatchServer.User u = s.user(q.need("uid"));
                if (u == null) throw new MatchServer.Fail(99, "用户不存在");
                byte[] picture = q.files.get("content");
                if (picture == null || picture.length == 0) throw new MatchServer.Fail(99, "未收到图片");
                u.portrait = s.putFile("portrait_" + u.uid + "_" + nextPortrait++ + ".jpg", picture, "image/jpeg");
                return obj("portrait", u.portrait);
            } catch (MatchServer.Fail f) {
                return json(obj("code", f.code, "msg", f.getMessage(), "res", f.getMessage()));
            }
        });
        s.on("getCurMatchListByUid", q -> MatchServer.paged(matchesOf(q.need("uid"), false), q.page()));
        s.on("getMatchHistoryByUid", q -> MatchServer.paged(matchesOf(q.need("uid"), true), q.page()));
        s.on("getHelp", q -> {
            if (help != null) return help;
            help = new ArrayList<Object>();
            for (int t = 0; t < HELP.length; t++) {
                List<Object> entries = new ArrayList<Object>();
                for (int e = 1; e < HELP[t].length; e++)
                    entries.add(obj("name", HELP[t][e], "img", s.putFile("help_" + t + "_" + e + ".png", picture(HELP_COLOURS[t]), "image/png")));
                help.add(obj("name", HELP[t][0], "list", entries));
            }
            return help;
        });
        s.on("collect", q -> {
            Map<String, String> sent = new LinkedHashMap<String, String>();
            sent.put("uid", q.need("uid"));
            sent.put("content", q.need("content"));
            for (String k : new String[]{"name", "qq", "mobile"}) sent.put(k, q.opt(k, ""));
            feedback.add(sent);
            return json(obj("code", MatchServer.OK, "msg", "感谢您的反馈", "res", obj()));
        });
    }

    /** MatchCurrentModel / MatchHistoryModel rows: the matches the user signed up to, ended or not. */
    private List<Object> matchesOf(String uid, boolean ended) throws MatchServer.Fail {
        if (s.user(uid) == null) throw new MatchServer.Fail(99, "用户不存在");
        List<Object> rows = new ArrayList<Object>();
        for (MatchServer.Match m : s.matches.values())
            if (m.signups.containsKey(uid) && "20".equals(m.status) == ended)
                rows.add(obj("match_id", m.id, "name_cn", m.name, "game_id", m.gameId,
                        "status_msg", "6".equals(m.status) ? "报名中" : "10".equals(m.status) ? "进行中" : "已结束"));
        return rows;
    }

    private static MatchServer.Raw json(Object reply) {
        return new MatchServer.Raw(new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    /** A one-colour PNG, the page of a help entry. */
    private static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        return GenAMeEndpoints.png(image);
    }
}
