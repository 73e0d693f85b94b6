/*
 * Stand-in for the server side of the first-generation account calls that MatchServer's account
 * endpoints don't cover: login by e-mail, binding a phone to an e-mail account, and the password
 * reset by mail (sendMail, validateMailCaptcha). Users are the server's own (an e-mail account is a
 * user whose email is set). Mail codes are not sent: they are kept with the SMS codes, so
 * smsCode(email) gives them.
 */
package stubserver;

import java.util.Random;

import static stubserver.MatchServer.obj;

public class GenAAccountEndpoints {

    private final MatchServer s;
    private final Random random = new Random();

    private GenAAccountEndpoints(MatchServer s) {
        this.s = s;
    }

    public static void register(MatchServer s) {
        new GenAAccountEndpoints(s).add();
    }

    private MatchServer.User byEmail(MatchServer.Req q) throws MatchServer.Fail {
        String email = q.need("email");
        for (MatchServer.User u : s.users.values()) if (email.equals(u.email)) return u;
        throw new MatchServer.Fail(98, "该邮箱未注册");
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
            s.smsCodes.put(byEmail(q).email, String.format("%06d", random.nextInt(1000000)));
            return obj();
        });
        s.on("validateMailCaptcha", q -> {
            MatchServer.User u = byEmail(q);
            String code = s.smsCodes.get(u.email);
            if (code == null || !code.equals(q.opt("str", ""))) throw new MatchServer.Fail(99, "验证码错误");
            s.smsCodes.remove(u.email);
            return obj("uid", u.uid);
        });
    }
}
