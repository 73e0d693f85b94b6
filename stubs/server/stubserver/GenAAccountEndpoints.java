/*
 * Stand-in for the server side of the first-generation account calls that MatchServer's account
 * endpoints don't cover: login by e-mail, binding a phone to an e-mail account, and the password
 * reset by mail (sendMail, validateMailCaptcha). Users are the server's own; this keeps which
 * e-mail belongs to which user and the mail codes. Mail codes are not sent: mailCode(email) gives
 * them, as smsCode(phone) gives the SMS codes.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import static stubserver.MatchServer.obj;

public class GenAAccountEndpoints {

    private static final Map<MatchServer, GenAAccountEndpoints> OF_SERVER = new WeakHashMap<MatchServer, GenAAccountEndpoints>();

    private final MatchServer s;
    /** e-mail → uid. */
    private final Map<String, String> mailUsers = new HashMap<String, String>();
    /** e-mail → the last code sendMail made for it. */
    private final Map<String, String> mailCodes = new HashMap<String, String>();
    private final Random random = new Random();

    private GenAAccountEndpoints(MatchServer s) {
        this.s = s;
    }

    public static void register(MatchServer s) {
        GenAAccountEndpoints a = new GenAAccountEndpoints(s);
        synchronized (OF_SERVER) {
            OF_SERVER.put(s, a);
        }
        a.add();
    }

    /** The e-mail accounts of that server (for seeding and for reading mail codes). */
    public static GenAAccountEndpoints of(MatchServer s) {
        synchronized (OF_SERVER) {
            return OF_SERVER.get(s);
        }
    }

    /** Adds a user who has an e-mail and no phone yet; returns the uid. */
    public String addMailUser(String email, String password, String nick) {
        synchronized (s) {
            String uid = s.addUser("", password, nick);
            mailUsers.put(email, uid);
            return uid;
        }
    }

    /** The last mail code made for this address (sendMail), or null. */
    public String mailCode(String email) {
        synchronized (s) {
            return mailCodes.get(email);
        }
    }

    private MatchServer.User byEmail(MatchServer.Req q) throws MatchServer.Fail {
        String uid = mailUsers.get(q.need("email"));
        if (uid == null) throw new MatchServer.Fail(98, "该邮箱未注册");
        return s.user(uid);
    }

    private void add() {
        s.on("loginUserByEmail", q -> {
            MatchServer.User u = byEmail(q);
            if (!u.passwd.equals(q.need("passwd"))) throw new MatchServer.Fail(97, "密码错误");
            u.lastLoginTime = String.valueOf(MatchServer.now());
            return MatchServer.loginBean(u);
        });
        s.on("bindUserPhone", q -> {
            // After sendSms and validateSms on the phone (VerifyActivity flag 5).
            MatchServer.User u = s.user(q.need("uid"));
            if (u == null) throw new MatchServer.Fail(99, "用户不存在");
            String phone = q.need("phone");
            MatchServer.User owner = s.userByPhone(phone);
            if (owner != null && owner != u) throw new MatchServer.Fail(99, "该手机号已注册");
            if (!s.validatedPhones.remove(phone)) throw new MatchServer.Fail(99, "请先验证手机号");
            u.phone = phone;
            u.lastLoginTime = String.valueOf(MatchServer.now());
            return MatchServer.loginBean(u);
        });
        s.on("sendMail", q -> {
            byEmail(q);
            mailCodes.put(q.need("email"), String.format("%06d", random.nextInt(1000000)));
            return obj();
        });
        s.on("validateMailCaptcha", q -> {
            MatchServer.User u = byEmail(q);
            String code = mailCodes.get(q.need("email"));
            if (code == null || !code.equals(q.opt("str", ""))) throw new MatchServer.Fail(99, "验证码错误");
            mailCodes.remove(q.need("email"));
            return obj("uid", u.uid);
        });
    }
}
