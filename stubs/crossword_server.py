#!/usr/bin/env python3
"""Stand-in for the crossword game's server, for running the app here: python3 stubs/crossword_server.py PORT

In memory and standard library only. It answers every request path of the app from what it is sent:
users register, log in and befriend each other; each game/update adds 10 points a game to the
sender; leaderboards are sorted from those scores. Game zips (a folder <id>/ holding index.html)
are built on the fly. Like any billing stand-in it answers unpaid: no pack or subscription is
ever purchased through it."""
import io, itertools, json, sys, zipfile
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

POINTS = 10
users = {}                      # userId -> dict(name, email, password, socialId, score, weekly, friends, played)
ids = itertools.count(1)
GAMES = {g["lbGameId"]: g for g in [
    dict(lbGameId="w1", gameName="Weekly crossword", gameType="weekly", gamePackId="", month="2026-12"),
    dict(lbGameId="g1", gameName="Starter one", gameType="pack", gamePackId="p1", month="2026-11"),
    dict(lbGameId="g2", gameName="Starter two", gameType="pack", gamePackId="p1", month="2026-11"),
    dict(lbGameId="g3", gameName="Expert one", gameType="pack", gamePackId="p2", month="2026-12"),
    dict(lbGameId="s1", gameName="Subscriber special", gameType="subscription", gamePackId="", month="2026-12")]}
PACKS = [dict(packId="p1", packName="Starter pack", packLevel=1, packGameType="1", purchaseStatus="free"),
         dict(packId="p2", packName="Expert pack", packLevel=1, packGameType="1", purchaseStatus="paid"),
         dict(packId="p3", packName="Themed pack", packLevel=2, packGameType="2", purchaseStatus="paid")]
SUBSCRIPTIONS = [dict(subscriptionId="sub1", subscriptionName="Monthly puzzles")]
COMPETITION = dict(competitionId="c1", title="Christmas competition", gameId="w1")
mail, entries, ratings = [], [], []


def ok(message="Done", **fields):
    return dict(status="success", message=message, **fields)


def failure(message):
    return dict(status="failure", message=message)


def by_email(email):
    return next((uid for uid, u in users.items() if u["email"] == email), None)


def login_detail(uid, message="Welcome"):
    return ok(message, userId=uid, name=users[uid]["name"], email=users[uid]["email"])


def ranked(uids, key):
    order = sorted(uids, key=lambda uid: -users[uid][key])
    return [dict(userId=uid, name=users[uid]["name"], score=users[uid][key], rank=i + 1) for i, uid in enumerate(order)]


def rank_of(uid):
    return next(u["rank"] for u in ranked(users, "score") if u["userId"] == uid)


def circle(uid):
    return [uid] + sorted(users[uid]["friends"]) if uid in users else []


class Handler(BaseHTTPRequestHandler):
    def base(self):
        return "http://%s/" % self.headers["Host"]

    def game(self, gid):
        g = {k: v for k, v in GAMES[gid].items() if k != "month"}
        return dict(g, gameUrl=self.base() + "games/%s.zip" % gid)

    def send(self, code, body, kind="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path, _, query = self.path.lstrip("/").partition("?")
        name = path.rsplit("/", 1)[-1].rsplit(".", 1)[0]
        if path.startswith("games/") and name in GAMES:
            out = io.BytesIO()
            with zipfile.ZipFile(out, "w") as z:
                z.writestr(name + "/", "")
                z.writestr(name + "/index.html", "<html><body><h1>%s</h1></body></html>" % GAMES[name]["gameName"])
            return self.send(200, out.getvalue(), "application/zip")
        if path.startswith("play/") and name in GAMES:
            return self.send(200, ("<html><body><h1>%s</h1></body></html>" % GAMES[name]["gameName"]).encode(), "text/html")
        if path == "payu/purchase":
            page = '<html><body>Payments are not taken here. <a href="%spayu/payu-rpp-cancelTransaction-using-soap.php">Back</a></body></html>'
            return self.send(200, (page % "http://crosswordsite.example/").encode(), "text/html")
        self.send(404, b"")

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        kind = self.headers.get("Content-Type", "")
        if kind.startswith("multipart/"):
            message = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + kind.encode() + b"\r\n\r\n" + body)
            data = {p.get_param("name", header="content-disposition"): p.get_content() for p in message.iter_parts()}
        else:
            data = json.loads(body or b"{}")
        route = ROUTES.get(self.path.lstrip("/").split("?")[0])
        if route is None:
            return self.send(404, b"")
        self.send(200, json.dumps(route(self, data, data.get("userId"))).encode())


def register(h, d, uid):
    if by_email(d.get("email")):
        return failure("Email already registered")
    uid = str(next(ids))
    users[uid] = dict(name=d.get("name", ""), email=d.get("email"), password=d.get("password", ""),
                      socialId=d.get("socialId", ""), score=0, weekly=0, friends=set(), played=set())
    return login_detail(uid, "Registered")


def login(h, d, uid):
    uid = by_email(d.get("email"))
    if uid and users[uid]["password"] == d.get("password"):
        return login_detail(uid)
    return failure("Wrong email or password")


def social(h, d, uid):
    uid = next((u for u, v in users.items() if d.get("socialId") and v["socialId"] == d.get("socialId")), None)
    return login_detail(uid) if uid else failure("Not registered yet")


def change_password(h, d, uid):
    if uid not in users or users[uid]["password"] != d.get("oldPassword"):
        return failure("Old password is wrong")
    users[uid]["password"] = d.get("newPassword")
    return ok("Password changed")


def edit_profile(h, d, uid):
    if uid not in users:
        return failure("Not logged in")
    users[uid]["name"] = d.get("name", users[uid]["name"])
    return login_detail(uid, "Profile saved")


def invite_friend(h, d, uid):
    friend = by_email(d.get("email"))
    if not friend or uid not in users:
        return failure("No user has this email")
    users[uid]["friends"].add(friend)
    users[friend]["friends"].add(uid)
    return ok("Friend added", friendName=users[friend]["name"])


def update(h, d, uid):
    if uid not in users:
        return failure("Not logged in")
    for gid in d.get("games", []):
        users[uid]["score"] += POINTS
        users[uid]["weekly"] += POINTS if GAMES.get(gid, {}).get("gameType") == "weekly" else 0
        users[uid]["played"].add(gid)
    return ok("Games saved")


def detail(h, d, uid):
    gid = "w1" if d.get("gameType") == "weekly" else d.get("gameId")
    return ok(game=h.game(gid)) if gid in GAMES else failure("No such game")


def weekly_url(h, d, uid):
    gid = d.get("gameId", "w1")
    return ok(gameId=gid, gameUrl=h.base() + "play/%s.html" % gid) if gid in GAMES else failure("No such game")


def reset(h, d, uid):
    if uid in users:
        users[uid]["played"].discard(d.get("gameId"))
    return ok("Game reset")


def summary(h, d, uid):
    if uid not in users:
        return failure("Not logged in")
    return ok(score=POINTS if d.get("gameId") in users[uid]["played"] else 0, time="00:00", rank=rank_of(uid))


def user_profile(h, d, uid):
    friend = d.get("friendId")
    if friend not in users:
        return failure("No such user")
    return ok(name=users[friend]["name"], score=users[friend]["score"], rank=rank_of(friend))


def keep(store, message):
    return lambda h, d, uid: store.append(d) or ok(message)


ROUTES = {
    "user/login": login,
    "user/register": register,
    "user/checkemail": lambda h, d, uid: failure("Email already registered") if by_email(d.get("email")) else ok("Email is free"),
    "user/sociallogin": social,
    "user/forgotpassword": lambda h, d, uid: ok("A new password was mailed") if by_email(d.get("email")) else failure("No user has this email"),
    "user/changepassword": change_password,
    "user/editprofile": edit_profile,
    "user/logout": lambda h, d, uid: ok("Logged out"),
    "user/contactus": keep(mail, "Thank you for your message"),
    "user/scorerank": lambda h, d, uid: ok(score=users[uid]["score"], rank=rank_of(uid)) if uid in users else failure("Not logged in"),
    "user/profile": user_profile,
    "user/invitefriend": invite_friend,
    "user/invitation": keep(mail, "Invitation sent"),
    "leaderboard/friends": lambda h, d, uid: ok(users=ranked(circle(uid), "weekly")),
    "leaderboard/global": lambda h, d, uid: ok(users=ranked(users, "weekly")),
    "leaderboard/allfriends": lambda h, d, uid: ok(users=ranked(circle(uid), "score")),
    "leaderboard/allglobal": lambda h, d, uid: ok(users=ranked(users, "score")),
    "competition/detail": lambda h, d, uid: ok(**COMPETITION),
    "competition/entry": keep(entries, "Your entry was received"),
    "game/packs": lambda h, d, uid: ok(packs=[dict(p, isPurchaged=False) for p in PACKS]),
    "game/packgames": lambda h, d, uid: ok(games=[h.game(g) for g in GAMES if GAMES[g]["gamePackId"] == d.get("packId")]),
    "game/detail": detail,
    "game/weeklyurl": weekly_url,
    "game/calendar": lambda h, d, uid: ok(months=sorted({g["month"] for g in GAMES.values()})),
    "game/month": lambda h, d, uid: ok(games=[h.game(g) for g in GAMES if GAMES[g]["month"] == d.get("month")]),
    "game/reset": reset,
    "game/summary": summary,
    "game/rate": keep(ratings, "Thanks for rating"),
    "game/update": update,
    "subscription/list": lambda h, d, uid: ok(subscriptions=[dict(s, isPurchased=False) for s in SUBSCRIPTIONS]),
    "subscription/games": lambda h, d, uid: ok(games=[]),
}

if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
