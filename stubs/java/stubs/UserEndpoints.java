/*
 * STAND-IN SERVER: sign-in and account endpoints (password sign-in, registration, password and
 * name changes) and the SMS sign-in service: it keeps each phone's code and prints it to its log;
 * nothing is sent.
 */
package stubs;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class UserEndpoints {
	/** The last code issued for each phone number, as the text message would carry it. */
	public static final Map<String, String> phoneCodes = new HashMap<String, String>();
	private static final Random random = new Random();

	private UserEndpoints() {
	}

	static void register(final StubServer server) {
		// The right password signs in: a new session for the user.
		server.on("/passport/UserLogin", r -> {
			StubServer.User user = server.users.get(r.param("u"));
			if (user == null || !user.password.equals(r.param("p")))
				return StubServer.fail("Wrong user name or password");
			return StubServer.status(true, "Welcome, " + user.name).put("loginStr", server.newSession(user.name).loginStr);
		});
		server.on("/passport/UserReg", r -> {
			String name = r.param("u");
			synchronized (server) {
				if (name.isEmpty() || r.param("p").isEmpty())
					return StubServer.fail("Enter a user name and a password");
				if (server.users.containsKey(name))
					return StubServer.fail("The user name " + name + " is taken");
				server.users.put(name, new StubServer.User(name, r.param("p")));
			}
			return StubServer.status(true, "Registered; sign in as " + name);
		});
		server.on("/passport/UserPswEdit", r -> {
			StubServer.User user = signedIn(server, r);
			if (user == null)
				return StubServer.fail("Not signed in");
			if (!user.password.equals(r.param("OldPassWord")))
				return StubServer.fail("The old password is wrong");
			if (r.param("NewPassWord").isEmpty())
				return StubServer.fail("Enter a new password");
			user.password = r.param("NewPassWord");
			return StubServer.status(true, "Password changed");
		});
		// Renames the signed-in user; the user's sessions follow the new name.
		server.on("/passport/UserNameEdit", r -> {
			StubServer.User user = signedIn(server, r);
			String name = r.param("UserName");
			synchronized (server) {
				if (user == null)
					return StubServer.fail("Not signed in");
				if (name.isEmpty() || server.users.containsKey(name))
					return StubServer.fail("The user name " + name + " is not available");
				StubServer.User renamed = new StubServer.User(name, user.password);
				renamed.newMessages.addAll(user.newMessages);
				server.users.remove(user.name);
				server.users.put(name, renamed);
				for (StubServer.Session s : server.sessions.values())
					if (s.user.equals(user.name))
						s.user = name;
			}
			return StubServer.status(true, "Your user name is now " + name);
		});
		server.on("/weshop/login/WsUserLoginSendPhoneCode", r -> {
			String phone = r.param("phone");
			if (!phone.matches("\\d{11}"))
				return StubServer.fail("Not a phone number: " + phone);
			String code = String.format("%06d", random.nextInt(1000000));
			synchronized (phoneCodes) {
				phoneCodes.put(phone, code);
			}
			System.out.println("[stand-in SMS] code for " + phone + ": " + code);
			return StubServer.status(true, "The code was sent");
		});
		// The phone's code signs the session in as the phone's user, made on first sign-in.
		server.on("/weshop/login/WsUserLoginByPhone", r -> {
			String phone = r.param("phone");
			synchronized (phoneCodes) {
				if (r.param("code").isEmpty() || !r.param("code").equals(phoneCodes.get(phone)))
					return StubServer.fail("Wrong code");
				phoneCodes.remove(phone);
			}
			synchronized (server) {
				if (!server.users.containsKey(phone))
					server.users.put(phone, new StubServer.User(phone, ""));
				if (r.session != null)
					r.session.user = phone;
			}
			return StubServer.status(true, "Signed in").put("user", new org.json.JSONObject().put("name", phone).put("phone", phone));
		});
	}

	/** The request's signed-in user, or null. */
	private static StubServer.User signedIn(StubServer server, StubServer.Request r) {
		synchronized (server) {
			return r.session == null ? null : server.users.get(r.session.user);
		}
	}
}
