/*
 * Stand-in for the server side of the first-generation client's "me" pages and pictures: match
 * history (me/MatchHistoryActivity, MatchHistoryDetailActivity), game accounts (MyGameActivity,
 * ModifyActivity, ModifyLushiActivity: getGameAndGamerListbyUid, addGamer, and the stored account
 * in getGamerByUidAndGameId), the QR code picture of a share link (ShareActivity's
 * api/getQrcode.php, made with zxing core) and the bracket pictures of get_match_stage.
 * It keeps the game accounts beside the server's state; users, games, matches and battles are
 * the server's own.
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.MatchServer.obj;

public class GenAMeEndpoints {

    private final MatchServer s;
    /** uid → game id → that user's account in the game (server_id, name, game_account, qq, gamer_id). */
    private final Map<String, Map<String, Map<String, String>>> gamers = new HashMap<String, Map<String, Map<String, String>>>();
    private int nextGamer = 1;

    private GenAMeEndpoints(MatchServer s) {
        this.s = s;
    }

    public static void register(MatchServer s) {
        new GenAMeEndpoints(s).add();
    }

    /** A battle's score as {red, blue}: the arbitrated one, else from a player's submission (own score first); "" while none. */
    static String[] redBlue(MatchServer.Battle b) {
        String score = b.score != null ? b.score : b.results.get(b.red);
        if (score != null) return score.split(":");
        String blue = b.results.get(b.blue);
        return blue == null ? new String[]{"", ""} : new String[]{blue.split(":")[1], blue.split(":")[0]};
    }

    /** The bracket of these battles: a column per round, a box per player, the winner's blue, the loser's grey. */
    static byte[] tree(List<MatchServer.Battle> battles) {
        int rounds = 1, rows = 1;
        Map<Integer, Integer> seen = new HashMap<Integer, Integer>();
        for (MatchServer.Battle b : battles) {
            rounds = Math.max(rounds, b.round);
            seen.put(b.round, seen.containsKey(b.round) ? seen.get(b.round) + 1 : 1);
            rows = Math.max(rows, seen.get(b.round));
        }
        BufferedImage img = new BufferedImage(40 + 160 * rounds, 40 + 80 * rows, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        seen.clear();
        for (MatchServer.Battle b : battles) {
            int row = seen.containsKey(b.round) ? seen.get(b.round) : 0;
            seen.put(b.round, row + 1);
            int x = 20 + 160 * (b.round - 1), y = 20 + 80 * row;
            String[] players = {b.red, b.blue};
            for (int i = 0; i < 2; i++) {
                boolean empty = players[i] == null || players[i].isEmpty();
                g.setColor(b.winner == null || empty ? new Color(0xDDDDDD) : b.winner.equals(players[i]) ? new Color(0x3F7FD8) : new Color(0x999999));
                g.fillRect(x, y + 30 * i, 120, 28);
            }
            g.setColor(Color.BLACK);
            if (b.round < rounds) g.drawLine(x + 120, y + 29, x + 160, y + 29);
        }
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** "1" for a PK cup, as the home page entry of the match tells. */
    private String isPk(MatchServer.Match m) throws MatchServer.Fail {
        Map<String, String> p = new HashMap<String, String>();
        p.put("match_id", m.id);
        return (String) ((Map<?, ?>) s.endpoints.get("getPeopleList").handle(new MatchServer.Req("getPeopleList", p))).get("is_pk");
    }

    private Map<String, Object> game(MatchServer.Game g) {
        return obj("gid", g.gid, "full_name_cn", g.name, "short_name_cn", g.name, "logo", "", "game_type", "");
    }

    private void add() {
        s.on("getQrcode.php", q -> {
            BitMatrix m;
            try {
                m = new QRCodeWriter().encode(q.need("url"), BarcodeFormat.QR_CODE, 240, 240);
            } catch (WriterException e) {
                throw new MatchServer.Fail(99, "二维码生成失败");
            }
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            return new MatchServer.Raw(png(img), "image/png");
        });
        s.on("match_history", q -> {
            // The matches the user played in that are over for them: ended, or a battle of theirs decided.
            String uid = s.needUser(q.need("uid")).uid;
            List<Object> list = new ArrayList<Object>();
            for (MatchServer.Match m : s.matches.values()) {
                if (!m.signups.containsKey(uid)) continue;
                boolean over = "20".equals(m.status);
                for (MatchServer.Battle b : s.battles.values())
                    over |= b.matchId.equals(m.id) && b.winner != null && (uid.equals(b.red) || uid.equals(b.blue));
                if (over) list.add(obj("match_id", m.id, "game_id", m.gameId, "name_cn", m.name, "is_pk", isPk(m)));
            }
            return list;
        });
        s.on("match_history_detail", q -> {
            // The user's decided battles in the match, their own score on the left.
            String uid = s.needUser(q.need("uid")).uid;
            MatchServer.Match m = s.needMatch(q.need("match_id"));
            List<Object> list = new ArrayList<Object>();
            for (MatchServer.Battle b : s.battles.values()) {
                if (!b.matchId.equals(m.id) || b.winner == null || !(uid.equals(b.red) || uid.equals(b.blue))) continue;
                String[] rb = redBlue(b);
                boolean red = uid.equals(b.red);
                list.add(obj("battle_id", b.id, "gaming_id", b.id, "match_id", m.id, "start_time", String.valueOf(m.roundStart(b.round)),
                        "left", red ? rb[0] : rb[1], "right", red ? rb[1] : rb[0], "op_name", s.needUser(b.opponent(uid)).nick,
                        "red_name", s.needUser(b.red).nick, "blue_name", s.needUser(b.blue).nick, "red_points", rb[0], "blue_points", rb[1],
                        "is_win", uid.equals(b.winner) ? 1 : 0));
            }
            return list;
        });
        s.on("getGameAndGamerListbyUid", q -> {
            Map<String, Map<String, String>> mine = gamers.get(s.needUser(q.need("uid")).uid);
            List<Object> have = new ArrayList<Object>(), none = new ArrayList<Object>();
            for (MatchServer.Game g : s.games.values()) {
                Map<String, Object> row = game(g);
                Map<String, String> gamer = mine == null ? null : mine.get(g.gid);
                if (gamer == null) none.add(row);
                else {
                    row.put("gamer_id", gamer.get("gamer_id"));
                    row.put("gamer_name", gamer.get("name"));
                    have.add(row);
                }
            }
            return obj("have_Gamer", have, "no_have_gamer", none);
        });
        s.on("addGamer", q -> {
            // Adds the user's account in a game, or changes it (the same call for both).
            String uid = s.needUser(q.need("uid")).uid, gid = q.need("game_id");
            if (!s.games.containsKey(gid)) throw new MatchServer.Fail(99, "游戏不存在");
            Map<String, Map<String, String>> mine = gamers.get(uid);
            if (mine == null) gamers.put(uid, mine = new LinkedHashMap<String, Map<String, String>>());
            Map<String, String> gamer = mine.get(gid);
            if (gamer == null) mine.put(gid, gamer = new HashMap<String, String>());
            if (!gamer.containsKey("gamer_id")) gamer.put("gamer_id", String.valueOf(nextGamer++));
            gamer.put("server_id", q.need("server_id"));
            gamer.put("name", q.need("name"));
            gamer.put("game_account", q.need("game_account"));
            gamer.put("qq", q.opt("qq", ""));
            return obj();
        });
        final MatchServer.Endpoint latestSignup = s.endpoints.get("getGamerByUidAndGameId");
        s.on("getGamerByUidAndGameId", q -> {
            // The account stored by addGamer; without one, the latest sign-up's.
            Map<String, Map<String, String>> mine = gamers.get(q.opt("uid", ""));
            Map<String, String> gamer = mine == null ? null : mine.get(q.opt("game_id", ""));
            if (gamer == null) return latestSignup.handle(q);
            return obj("name", gamer.get("name"), "portrait", s.needUser(q.need("uid")).portrait, "game_account", gamer.get("game_account"),
                    "qq", gamer.get("qq"), "server_id", gamer.get("server_id"));
        });
    }
}
