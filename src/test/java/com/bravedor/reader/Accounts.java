package com.bravedor.reader;

import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.User;
import com.google.gson.Gson;

import backend.State;

/** Signs a seeded user in as a finished login leaves it: the user stored and the token kept. */
public final class Accounts {

	public static User signIn(State.User u) {
		User user = new Gson().fromJson(new Gson().toJson(u), User.class);
		App.saveUser(user);
		CommonParams.setToken(u.token);
		return user;
	}

	/** A fresh guest (oType 99) on the server, signed in. */
	public static State.User signInNewGuest(State s, long uid) {
		State.User g = new State.User();
		g.uid = uid;
		g.account = "guest_" + uid;
		g.nickname = "游客账号" + uid;
		g.oType = 99;
		g.token = "tok-" + uid;
		s.users.add(g);
		signIn(g);
		return g;
	}
}
