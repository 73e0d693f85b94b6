/*
 * Stand-in for the server side of the app's remaining screens: the calendar the panel
 * (activity/MainActivity) asks for with getSelectTime, and the share page a match's share link
 * (getShareUrl) points to, which WebViewAct or a browser shows. The page links to the app's link
 * service on this machine (com.belveto.YylinkService, port 60110), which opens the match's share
 * screen in the app.
 */
package stubserver;

import java.nio.charset.StandardCharsets;

public class KitEndpoints {

    /** Adds the endpoints to the server; getSelectTime answers as the create calendar does. */
    public static void register(final MatchServer s) {
        s.on("getSelectTime", s.endpoints.get("getCanlendarByStartTimeAndEndTime"));
        s.on("share.php", q -> {
            MatchServer.Match m = s.match(q.need("match_id"));
            if (m == null) throw new MatchServer.Fail(99, "比赛不存在");
            String link = "http://127.0.0.1:60110/share.php?match_id=" + m.id;
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + m.name + "</title></head>"
                    + "<body><h1>" + m.name + "</h1><p>" + m.serverName + " · 已报名 " + m.signups.size() + "/" + m.startPlaces
                    + "</p><p><a href=\"" + link + "\">在约战中打开</a></p></body></html>";
            return new MatchServer.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
        });
    }

    /** Seeding: gives a new match the fixed id a screen asks for (TestActivity shows the bracket of match 2703). */
    public static void renumber(MatchServer s, String matchId, String id) {
        synchronized (s) {
            MatchServer.Match m = s.matches.remove(matchId);
            m.id = id;
            s.matches.put(id, m);
        }
    }
}
