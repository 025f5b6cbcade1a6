/*
 * Stand-in for the app's own AppApi server, which can't be had. It speaks the same protocol as
 * com.PeldaVan.Api.ApiClient (form posts to AppApi/<Name>, JSON answers read into
 * com.PeldaVan.bean) and computes every answer from the request and the seed data in
 * <appapi.data>/appapi-seed.json (default stubs/data), held in memory and never written back.
 * Files under the data directory (e.g. Upload/Company/1.png) are served as plain GETs.
 * Verification codes are "sent by SMS": printed on standard output, never put in an answer.
 * Binds 127.0.0.1 only.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public class AppApiServer {

	private static final int PAGE_SIZE = 15;
	private static final String SEED_FILE = "appapi-seed.json";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer server;
	private final ExecutorService executor;
	private final Path dataDir;
	private final SecureRandom random = new SecureRandom();
	/** Codes made by getValidateCode (registration) and GetvalidationLoginCode, by phone. */
	private final Map<String, String> registerCodes = new HashMap<>();
	private final Map<String, String> loginCodes = new HashMap<>();
	/** Phones whose registration code CheckPhone has accepted; RegisterUser takes only these. */
	private final Set<String> verifiedPhones = new HashSet<>();
	/** The whole state: the seed file's tree, changed in place by the calls. */
	private JsonObject db;

	/** A refused request: its message becomes the answer's ErrorMessage. */
	private static class Refusal extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refusal(String message) {
			super(message, null, false, false);
		}
	}

	private AppApiServer(int port, Path dataDir) throws IOException {
		this.dataDir = dataDir.toAbsolutePath().normalize();
		this.db = loadSeed();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "appapi-stand-in");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Binds 127.0.0.1:port (0 = a free port), loads the seed data fresh and starts serving. */
	public static AppApiServer start(int port) {
		try {
			return new AppApiServer(port, Paths.get(System.getProperty("appapi.data", "stubs/data")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Drops every change and code made so far and reloads the seed data. */
	public synchronized void reset() {
		db = loadSeed();
		registerCodes.clear();
		loginCodes.clear();
		verifiedPhones.clear();
	}

	public static void main(String[] args) {
		AppApiServer s = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 0);
		System.out.println("AppApi stand-in server listening on " + s.baseUrl());
	}

	private JsonObject loadSeed() {
		try {
			String text = new String(Files.readAllBytes(dataDir.resolve(SEED_FILE)), StandardCharsets.UTF_8);
			return JsonParser.parseString(text).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read seed data in " + dataDir, e);
		}
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/AppApi/")) {
				Map<String, String> p = new HashMap<>();
				parseForm(ex.getRequestURI().getRawQuery(), p);
				try (InputStream in = ex.getRequestBody()) {
					parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
				}
				JsonObject answer;
				synchronized (this) {
					answer = dispatch(path.substring("/AppApi/".length()), p);
				}
				send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
			} else {
				serveFile(ex, path);
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private void serveFile(HttpExchange ex, String path) throws IOException {
		Path file = dataDir.resolve(path.replaceFirst("^/+", "")).normalize();
		int status = !ex.getRequestMethod().equals("GET") ? 405
				: path.contains("..") || ex.getRequestURI().getRawPath().contains("..") || path.contains("\\") ? 403
				: !file.startsWith(dataDir) || !Files.isRegularFile(file) ? 404 : 200;
		if (status != 200) {
			send(ex, status, "text/plain", ("HTTP " + status).getBytes(StandardCharsets.UTF_8));
			return;
		}
		boolean png = file.toString().toLowerCase(Locale.ROOT).endsWith(".png");
		send(ex, 200, png ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// ---- dispatch ----

	private JsonObject dispatch(String name, Map<String, String> p) {
		try {
			switch (name.toLowerCase(Locale.ROOT)) {
			case "getvalidatecode": return validateCode(p, false);
			case "getvalidationlogincode": return validateCode(p, true);
			case "checkphone": return checkPhone(p);
			case "registeruser": return registerUser(p);
			case "bindinginvitecode": return bindingInviteCode(p);
			case "login": return login(p);
			case "logincode": return loginCode(p);
			case "joblist": return jobList(p);
			case "getsearchclass": return searchClass(p);
			case "getpositioncode": return listAnswer(withAll("全城", districtsOf(arg(p, "CityCode"))));
			case "getpositions": return listAnswer(withAll("全部岗位", arr("positions")));
			case "getnatures": return listAnswer(withAll("全部属性", arr("natures")));
			case "getcitylist": return listAnswer(arr("cities").deepCopy());
			case "apply": return applyOrRecommend(p, true);
			case "recommend": return applyOrRecommend(p, false);
			case "myjob": return myJob(p);
			case "myrebate": return myRebate(p);
			case "withdrawhistory": return withdrawHistory(p);
			case "getnearbyjob": return nearbyJob(p);
			case "carlist": return carList(p);
			case "withdraw": return withdraw(p);
			case "exchangeintegral": return exchangeIntegral(p);
			case "setuserworkstatus": return setWorkStatus(p);
			default: return answer(false, "接口不存在：" + name);
			}
		} catch (Refusal r) {
			return answer(false, r.getMessage());
		}
	}

	// ---- accounts ----

	private JsonObject validateCode(Map<String, String> p, boolean forLogin) {
		String phone = phoneArg(p, "phone");
		boolean registered = userByAccount(phone) != null;
		require(!forLogin || registered, "该手机号尚未注册");
		require(forLogin || !registered, "该手机号已注册，请直接登录");
		String code = String.valueOf(100000 + random.nextInt(900000));
		(forLogin ? loginCodes : registerCodes).put(phone, code);
		// The code goes to the phone, never into the answer; with no SMS gateway here it is printed.
		System.out.println("SMS to " + phone + ": " + code);
		return answer(true, "验证码已发送");
	}

	/** The code last sent to a phone, as its owner reads it there; null if none is pending. */
	public synchronized String sentCode(String phone) {
		return loginCodes.getOrDefault(phone, registerCodes.get(phone));
	}

	private JsonObject checkPhone(Map<String, String> p) {
		String phone = phoneArg(p, "phone");
		require(userByAccount(phone) == null, "该手机号已注册，请直接登录");
		checkCode(registerCodes, phone, arg(p, "PhoneVerifCode"));
		registerCodes.remove(phone);
		verifiedPhones.add(phone);
		return message("验证成功，请设置密码");
	}

	private JsonObject registerUser(Map<String, String> p) {
		String phone = phoneArg(p, "phoneCode");
		checkNewAccount(phone, arg(p, "Password"), arg(p, "ConfirmPassword"));
		require(verifiedPhones.remove(phone), "请先验证手机号");
		JsonObject user = createUser(phone, arg(p, "Password"), arg(p, "Source"));
		return message("注册成功，您的邀请码为" + num(user, "InviteCode"));
	}

	private JsonObject bindingInviteCode(Map<String, String> p) {
		String code = arg(p, "InviteCode");
		if (!p.containsKey("phoneCode")) {
			// Register3: binds an inviter to an already registered user.
			JsonObject user = userByAccount(arg(p, "phone"));
			require(user != null, "该手机号尚未注册");
			JsonObject inviter = inviterFor(user, code);
			int reward = bind(user, inviter);
			return message("邀请码绑定成功，邀请人获得" + reward + "积分");
		}
		// Register: checks the code, registers and binds in one go.
		String phone = phoneArg(p, "phoneCode");
		checkNewAccount(phone, arg(p, "Password"), arg(p, "ConfirmPassword"));
		JsonObject inviter = inviterFor(null, code);
		checkCode(registerCodes, phone, arg(p, "PhoneVerifCode"));
		JsonObject user = createUser(phone, arg(p, "Password"), arg(p, "Source"));
		bind(user, inviter);
		registerCodes.remove(phone);
		return message("注册成功，您的邀请码为" + num(user, "InviteCode"));
	}

	private void checkNewAccount(String phone, String password, String confirm) {
		require(userByAccount(phone) == null, "该手机号已注册，请直接登录");
		require(!password.isEmpty(), "密码不能为空");
		require(password.length() >= 6, "密码不能少于6位");
		require(password.equals(confirm), "两次输入的密码不一致");
	}

	private JsonObject inviterFor(JsonObject user, String code) {
		require(!code.isEmpty(), "邀请码不能为空");
		JsonObject inviter = find("users", u -> String.valueOf(num(u, "InviteCode")).equals(code));
		require(inviter != null, "邀请码不存在");
		if (user != null) {
			require(inviter != user, "不能填写自己的邀请码");
			require(num(user, "InviterID") == 0, "您已绑定过邀请人");
		}
		return inviter;
	}

	/** Binds the inviter and credits it the registration reward; answers the points given. */
	private int bind(JsonObject user, JsonObject inviter) {
		user.addProperty("InviterID", num(inviter, "ID"));
		JsonObject channel = byId("channels", num(user, "ChannelID"));
		int reward = channel != null && num(channel, "RegIntegral") > 0 ? num(channel, "RegIntegral")
				: num(db.getAsJsonObject("settings"), "InviteReward");
		inviter.addProperty("Integral", num(inviter, "Integral") + reward);
		return reward;
	}

	private JsonObject createUser(String phone, String password, String source) {
		JsonObject channel = find("channels", c -> !str(c, "Identify").isEmpty()
				&& source.toLowerCase(Locale.ROOT).contains(str(c, "Identify").toLowerCase(Locale.ROOT)));
		int inviteCode = 100001;
		for (JsonElement e : arr("users")) {
			inviteCode = Math.max(inviteCode, num(e.getAsJsonObject(), "InviteCode") + 1);
		}
		JsonObject u = obj("ID", nextId("users"), "Account", phone, "PWD", password, "Sex", 0, "WorkStatus", "0",
				"Amount", 0, "AmountFrozen", 0, "Integral", 0, "InviteCode", inviteCode, "InviterID", 0, "Audit", 0,
				"ChannelID", num(channel != null ? channel : arr("channels").get(0).getAsJsonObject(), "ID"), "CreateTime", now());
		for (String k : new String[] { "Name", "RealName", "ShowSex", "Birthday", "ShowBirthday", "BankName",
				"CardNumber", "Cardholder", "Identity", "Remarks", "Email", "Image" }) {
			u.addProperty(k, "");
		}
		arr("users").add(u);
		return u;
	}

	private JsonObject login(Map<String, String> p) {
		JsonObject user = userByAccount(arg(p, "UserName"));
		require(!arg(p, "UserName").isEmpty() && !arg(p, "Password").isEmpty(), "用户名和密码不能为空");
		require(user != null && str(user, "PWD").equals(arg(p, "Password")), "用户名或密码错误");
		return userAnswer(user);
	}

	private JsonObject loginCode(Map<String, String> p) {
		String phone = arg(p, "UserName");
		JsonObject user = userByAccount(phone);
		require(user != null, "该手机号尚未注册");
		checkCode(loginCodes, phone, arg(p, "PhoneCode"));
		loginCodes.remove(phone);
		return userAnswer(user);
	}

	private JsonObject userAnswer(JsonObject user) {
		JsonObject data = user.deepCopy();
		data.remove("InviterID");
		data.remove("ChannelID");
		JsonObject channel = byId("channels", num(user, "ChannelID"));
		data.add("Channel", channel == null ? new JsonObject() : channel.deepCopy());
		return withData(answer(true, "登录成功"), data);
	}

	private void checkCode(Map<String, String> codes, String phone, String code) {
		require(!code.isEmpty() && code.equals(codes.get(phone)), "验证码错误");
	}

	private JsonObject setWorkStatus(Map<String, String> p) {
		JsonObject user = user(p);
		String status = arg(p, "workStatus");
		require(status.equals("0") || status.equals("1") || status.equals("2"), "工作状态不正确");
		user.addProperty("WorkStatus", status);
		return answer(true, "工作状态已更新");
	}

	// ---- jobs ----

	private JsonObject jobList(Map<String, String> p) {
		String city = arg(p, "CityCode"), district = arg(p, "DistrictID"), position = arg(p, "PositionsId");
		String nature = arg(p, "NatureId"), companyId = arg(p, "companyId"), companyName = arg(p, "companyName");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : arr("jobs")) {
			JsonObject job = e.getAsJsonObject();
			JsonObject company = byId("companies", num(job, "CompanyID"));
			JsonObject dist = byId("districts", num(company, "DistrictID"));
			if ((isSet(city) && !city.equals(str(dist, "CityCode")))
					|| (isSet(district) && !district.equals(str(company, "DistrictID")))
					|| (isSet(position) && !position.equals(str(job, "PositionID")))
					|| (isSet(nature) && !ids(job.getAsJsonArray("Natures")).contains(nature))
					|| (isSet(companyId) && !companyId.equals(str(company, "ID")))
					|| (!companyName.isEmpty() && !str(company, "CompanyName").contains(companyName))) {
				continue;
			}
			rows.add(job);
		}
		Comparator<JsonObject> byId = Comparator.comparingInt(j -> num(j, "ID"));
		switch (arg(p, "type")) {
		case "new": rows.sort(newestFirst()); break;
		case "hot": rows.sort(Comparator.<JsonObject>comparingInt(j -> -num(j, "ApplyCount")).thenComparing(byId)); break;
		case "rebate": rows.sort(Comparator.<JsonObject>comparingInt(j -> -topRebate(j)).thenComparing(byId)); break;
		default: rows.sort(byId);
		}
		return listAnswer(page(rows, p, PAGE_SIZE, this::jobEntity));
	}

	private int topRebate(JsonObject job) {
		JsonObject r = job.getAsJsonObject("Rebate");
		return isOpen(r) ? Math.max(num(r, "Man"), num(r, "WoMan")) : 0;
	}

	private JsonObject jobEntity(JsonObject job) {
		JsonObject company = byId("companies", num(job, "CompanyID"));
		JsonObject r = job.getAsJsonObject("Rebate");
		JsonArray natures = new JsonArray();
		for (String id : ids(job.getAsJsonArray("Natures"))) {
			natures.add(byId("natures", Integer.parseInt(id)).deepCopy());
		}
		// The rebate runs six months from the job's posting.
		String posted = str(job, "CreateTime");
		JsonObject rebate = obj("ID", num(r, "ID"), "ShowManPrice", num(r, "Man"), "ShowWoManPrice", num(r, "WoMan"),
				"WoManPrice", num(r, "WoMan"), "StartTime", posted, "CreateTime", posted,
				"EndTime", LocalDateTime.parse(posted, TIME).plusMonths(6).format(TIME), "IsOpen", isOpen(r),
				"Sex", num(r, "Sex"), "Rules", num(r, "Rules"),
				"ShowSex", new String[] { "男女不限", "限男性", "限女性" }[Math.floorMod(num(r, "Sex"), 3)],
				"Experience", num(r, "Rules") > 0 ? "入职满" + num(r, "Rules") + "天" : "");
		return obj("ID", num(job, "ID"), "Title", str(job, "Title"), "Wages", str(job, "Wages"),
				"Experience", orElse(str(job, "Experience"), "不限"), "Ask", str(job, "Ask"), "Welfare", str(job, "Welfare"),
				"CompanyName", str(company, "CompanyName"), "CompanyIntroduce", str(company, "Introduce"),
				"CompanyAddress", str(company, "Address"), "InterviewAddress", str(company, "InterviewAddress"),
				"InterviewTime", str(company, "InterviewTime"), "RebatesPrint", rebatesPrint(r), "rebate", rebate,
				"ShowState", orElse(str(job, "State"), "招聘中"), "ShowEducation", orElse(str(job, "Education"), "不限"),
				"Natures", natures, "CompanyImageses", company.has("Images") ? company.get("Images").deepCopy() : new JsonArray(),
				"ApplyCount", num(job, "ApplyCount"), "JobCount", num(job, "JobCount"),
				"District", str(byId("districts", num(company, "DistrictID")), "Name"),
				"longitude", str(company, "longitude"), "latitude", str(company, "latitude"));
	}

	private static String rebatesPrint(JsonObject r) {
		if (!isOpen(r) || num(r, "Man") + num(r, "WoMan") == 0) {
			return "暂无返利";
		}
		StringBuilder sb = new StringBuilder();
		if (num(r, "Man") > 0) {
			sb.append("男工返<font color=\"#ff6600\">").append(num(r, "Man")).append("</font>元");
		}
		if (num(r, "WoMan") > 0) {
			sb.append(sb.length() > 0 ? "，" : "").append("女工返<font color=\"#ff6600\">").append(num(r, "WoMan"))
					.append("</font>元");
		}
		return sb.append("<br/>入职满").append(num(r, "Rules")).append("天发放").toString();
	}

	private JsonObject searchClass(Map<String, String> p) {
		JsonObject o = answer(true, "");
		o.add("districts", withAll("全城", districtsOf(arg(p, "CityCode"))));
		o.add("nature", withAll("全部属性", arr("natures")));
		o.add("positions", withAll("全部岗位", arr("positions")));
		return o;
	}

	/** The districts of a city; every district when no city is given. */
	private JsonArray districtsOf(String cityCode) {
		JsonArray out = new JsonArray();
		for (JsonElement e : arr("districts")) {
			if (!isSet(cityCode) || cityCode.equals(str(e.getAsJsonObject(), "CityCode"))) {
				out.add(e);
			}
		}
		return out;
	}

	private static JsonArray withAll(String label, JsonArray items) {
		JsonArray out = new JsonArray();
		out.add(obj("ID", 0, "Name", label));
		for (JsonElement e : items) {
			out.add(obj("ID", num(e.getAsJsonObject(), "ID"), "Name", str(e.getAsJsonObject(), "Name")));
		}
		return out;
	}

	private JsonObject nearbyJob(Map<String, String> p) {
		double lng, lat;
		try {
			lng = Double.parseDouble(arg(p, "Sourcelng"));
			lat = Double.parseDouble(arg(p, "Sourcellat"));
		} catch (NumberFormatException e) {
			throw new Refusal("定位坐标无效");
		}
		require(Math.abs(lat) <= 90 && Math.abs(lng) <= 180, "定位坐标无效");
		int within = intArg(p, "distance", 0);
		int number = intArg(p, "number", 0);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : arr("companies")) {
			JsonObject c = e.getAsJsonObject();
			int metres = (int) Math.round(haversine(lat, lng, Double.parseDouble(str(c, "latitude")),
					Double.parseDouble(str(c, "longitude"))));
			if (within <= 0 || metres <= within) {
				JsonObject o = new JsonObject();
				for (String k : new String[] { "ID", "Address", "CompanyName", "longitude", "latitude" }) {
					o.add(k, c.get(k));
				}
				o.addProperty("Distance", metres);
				JsonArray jobs = new JsonArray();
				for (JsonElement j : arr("jobs")) {
					if (num(j.getAsJsonObject(), "CompanyID") == num(c, "ID")) {
						jobs.add(jobEntity(j.getAsJsonObject()));
					}
				}
				o.add("jobs", jobs);
				rows.add(o);
			}
		}
		rows.sort(Comparator.comparingInt(o -> num(o, "Distance")));
		return listAnswer(page(rows, p, number > 0 ? number : PAGE_SIZE, o -> o));
	}

	private static double haversine(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	private JsonObject carList(Map<String, String> p) {
		String key = arg(p, "searchkey").trim();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : arr("cars")) {
			JsonObject car = e.getAsJsonObject();
			boolean hit = key.isEmpty() || str(car, "Title").contains(key);
			for (JsonElement r : car.getAsJsonArray("Routes")) {
				hit |= str(r.getAsJsonObject(), "Name").contains(key) || str(r.getAsJsonObject(), "Content").contains(key);
			}
			if (hit) {
				rows.add(obj("Title", str(car, "Title"), "CompanyID", str(car, "CompanyID"),
						"FactoryCarRoute", GSON.toJson(car.get("Routes"))));
			}
		}
		return listAnswer(page(rows, p, PAGE_SIZE, o -> o));
	}

	// ---- applications, recommendations, rebates ----

	private JsonObject applyOrRecommend(Map<String, String> p, boolean apply) {
		JsonObject user = user(p);
		String rebateId = arg(p, "id");
		JsonObject job = find("jobs", j -> str(j.getAsJsonObject("Rebate"), "ID").equals(rebateId));
		require(!rebateId.isEmpty() && job != null, "该岗位不存在或已下架");
		String name = arg(p, "Name").trim(), phone = arg(p, "Phone").trim(), sex = arg(p, "Sex").replace("Woman", "2").replace("Man", "1");
		require(!name.isEmpty(), apply ? "请填写姓名" : "请填写被推荐人姓名");
		require(phone.matches("1\\d{10}"), "请填写正确的手机号码");
		require(sex.equals("1") || sex.equals("2"), "请选择性别");
		String kind = apply ? "apply" : "recommend";
		require(find("records", r -> str(r, "Kind").equals(kind) && num(r, "JobID") == num(job, "ID")
				&& str(r, "Phone").equals(phone)) == null, apply ? "您已报名过该岗位" : "该手机号已被推荐过该岗位");
		arr("records").add(withArgs(obj("ID", nextId("records"), "Kind", kind, "UserID", num(user, "ID"),
				"JobID", num(job, "ID"), "Name", name, "Phone", phone, "Sex", Integer.parseInt(sex),
				"State", apply ? "已报名" : "已推荐", "RebateState", "待返利", "CreateTime", now()),
				p, "Requirements", "FreeHomeAdderss", "BirthDateTime", "Source"));
		if (!apply) {
			return answer(true, "推荐成功，感谢您的推荐");
		}
		job.addProperty("ApplyCount", num(job, "ApplyCount") + 1);
		// The app copies name, birthday and sex into its user after applying; so does the server.
		user.addProperty("Name", name);
		user.addProperty("Sex", Integer.parseInt(sex));
		user.addProperty("ShowSex", sex.equals("1") ? "男" : "女");
		if (!arg(p, "BirthDateTime").isEmpty()) {
			user.addProperty("Birthday", arg(p, "BirthDateTime"));
			user.addProperty("ShowBirthday", arg(p, "BirthDateTime"));
		}
		return answer(true, "报名成功，请保持电话畅通");
	}

	private JsonObject myJob(Map<String, String> p) {
		JsonObject user = user(p);
		String kind = arg(p, "isSelf").equalsIgnoreCase("false") ? "recommend" : "apply";
		return listAnswer(page(rowsOf("records", user, r -> str(r, "Kind").equals(kind)), p, PAGE_SIZE, this::myJobRow));
	}

	private JsonObject myRebate(Map<String, String> p) {
		JsonObject user = user(p);
		return listAnswer(page(rowsOf("records", user, r -> rebateAmount(r) > 0), p, PAGE_SIZE, this::myJobRow));
	}

	/** The user's rows of a table that pass the filter, newest first. */
	private List<JsonObject> rowsOf(String table, JsonObject user, Predicate<JsonObject> filter) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : arr(table)) {
			JsonObject r = e.getAsJsonObject();
			if (num(r, "UserID") == num(user, "ID") && filter.test(r)) {
				rows.add(r);
			}
		}
		rows.sort(newestFirst());
		return rows;
	}

	/** The rebate a record's person earns from its job's rebate, by the person's sex. */
	private int rebateAmount(JsonObject record) {
		JsonObject r = byId("jobs", num(record, "JobID")).getAsJsonObject("Rebate");
		int sex = num(record, "Sex");
		if (!isOpen(r) || (num(r, "Sex") != 0 && num(r, "Sex") != sex)) {
			return 0;
		}
		return sex == 1 ? num(r, "Man") : num(r, "WoMan");
	}

	private JsonObject myJobRow(JsonObject record) {
		JsonObject job = byId("jobs", num(record, "JobID"));
		int amount = rebateAmount(record);
		return obj("ID", num(record, "ID"), "Title", str(job, "Title"),
				"CompanyName", str(byId("companies", num(job, "CompanyID")), "CompanyName"),
				"CreateTime", str(record, "CreateTime"), "ShowState", str(record, "State"), "Name", str(record, "Name"),
				"rebateState", amount > 0 ? str(record, "RebateState") : "无返利",
				"rebateSex", (num(record, "Sex") == 1 ? "男 " : "女 ") + amount + "元");
	}

	// ---- money and points ----

	private JsonObject withdrawHistory(Map<String, String> p) {
		return listAnswer(page(rowsOf("withdrawals", user(p), w -> true), p, PAGE_SIZE, w -> {
			JsonObject o = new JsonObject();
			for (String k : new String[] { "Amount", "BankName", "CardNumber", "Cardholder", "CreateTime", "ID", "ShowWithdrawState" }) {
				o.addProperty(k, str(w, k));
			}
			return o;
		}));
	}

	private JsonObject withdraw(Map<String, String> p) {
		JsonObject user = user(p);
		double amount;
		try {
			amount = Double.parseDouble(arg(p, "Amount").trim());
		} catch (NumberFormatException e) {
			throw new Refusal("提现金额不正确");
		}
		require(amount > 0 && !Double.isInfinite(amount), "提现金额必须大于0");
		require(amount == Math.rint(amount), "提现金额须为整数元");
		require(amount <= num(user, "Amount"), "余额不足，当前可提现" + num(user, "Amount") + "元");
		requireBank(p);
		int yuan = (int) amount;
		user.addProperty("Amount", num(user, "Amount") - yuan);
		user.addProperty("AmountFrozen", num(user, "AmountFrozen") + yuan);
		arr("withdrawals").add(withArgs(obj("ID", nextId("withdrawals"), "UserID", num(user, "ID"), "Amount", yuan,
				"ShowWithdrawState", "审核中", "CreateTime", now()), p, "BankName", "CardNumber", "Cardholder", "Identity", "Remarks"));
		return answer(true, "提现申请已提交，金额" + yuan + "元，请等待审核");
	}

	private JsonObject exchangeIntegral(Map<String, String> p) {
		JsonObject user = user(p);
		int points = intArg(p, "Integra", 0);
		require(points > 0, "兑换积分必须大于0");
		require(points <= num(user, "Integral"), "积分不足，当前积分" + num(user, "Integral"));
		String type = arg(p, "ExchangeType");
		require(type.equals("0") || type.equals("1"), "兑换方式不正确");
		if (type.equals("0")) {
			require(arg(p, "PhoneNumbar").matches("1\\d{10}"), "请填写正确的充值手机号");
		} else {
			requireBank(p);
		}
		user.addProperty("Integral", num(user, "Integral") - points);
		arr("exchanges").add(withArgs(obj("ID", nextId("exchanges"), "UserID", num(user, "ID"), "Integral", points,
				"ExchangeType", Integer.parseInt(type), "State", "审核中", "CreateTime", now()),
				p, "PhoneNumbar", "BankName", "CardNumber", "Cardholder"));
		String way = type.equals("0") ? "话费充值" : "银行卡";
		return answer(true, "已提交兑换" + points + "积分（" + way + "），请等待审核");
	}

	// ---- helpers ----

	private static JsonObject answer(boolean success, String message) {
		return obj("IsSuccess", success, "ErrorMessage", message);
	}

	private static JsonObject withData(JsonObject answer, JsonElement data) {
		answer.add("Data", data);
		return answer;
	}

	/** A success whose Data is {message}, as RegisterEntity reads it. */
	private static JsonObject message(String text) {
		return withData(answer(true, text), obj("message", text));
	}

	private static JsonObject listAnswer(JsonArray data) {
		return withData(answer(true, ""), data);
	}

	/** One 1-based page (pageIndex) of rows, each mapped. */
	private static JsonArray page(List<JsonObject> rows, Map<String, String> p, int size, Function<JsonObject, JsonObject> map) {
		int index = Math.max(1, intArg(p, "pageIndex", 1));
		JsonArray out = new JsonArray();
		long from = (long) (index - 1) * size;
		for (long i = from; i < Math.min(rows.size(), from + size); i++) {
			out.add(map.apply(rows.get((int) i)));
		}
		return out;
	}

	private static Comparator<JsonObject> newestFirst() {
		return Comparator.<JsonObject, String>comparing(o -> str(o, "CreateTime")).thenComparingInt(o -> num(o, "ID")).reversed();
	}

	private static void require(boolean condition, String message) {
		if (!condition) {
			throw new Refusal(message);
		}
	}

	private JsonArray arr(String table) {
		if (!db.has(table)) {
			db.add(table, new JsonArray());
		}
		return db.getAsJsonArray(table);
	}

	private JsonObject find(String table, Predicate<JsonObject> test) {
		for (JsonElement e : arr(table)) {
			if (test.test(e.getAsJsonObject())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject byId(String table, int id) {
		return find(table, o -> num(o, "ID") == id);
	}

	private int nextId(String table) {
		int max = 0;
		for (JsonElement e : arr(table)) {
			max = Math.max(max, num(e.getAsJsonObject(), "ID"));
		}
		return max + 1;
	}

	private JsonObject userByAccount(String account) {
		return account.isEmpty() ? null : find("users", u -> str(u, "Account").equals(account));
	}

	/** The user named by uid, or a refusal. */
	private JsonObject user(Map<String, String> p) {
		JsonObject user = byId("users", intArg(p, "uid", -1));
		require(user != null, "用户不存在，请重新登录");
		return user;
	}

	private static void requireBank(Map<String, String> p) {
		require(!arg(p, "BankName").isEmpty() && !arg(p, "CardNumber").isEmpty() && !arg(p, "Cardholder").isEmpty(),
				"请填写完整的银行卡信息");
	}

	private static String phoneArg(Map<String, String> p, String key) {
		String phone = arg(p, key).trim();
		require(phone.matches("1\\d{10}"), "请输入正确的手机号码");
		return phone;
	}

	private static String arg(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	private static int intArg(Map<String, String> p, String key, int fallback) {
		try {
			return Integer.parseInt(arg(p, key).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static boolean isSet(String filter) {
		return !filter.isEmpty() && !filter.equals("0");
	}

	private static boolean isOpen(JsonObject rebate) {
		return !rebate.has("Open") || rebate.get("Open").getAsBoolean();
	}

	private static List<String> ids(JsonArray array) {
		List<String> out = new ArrayList<>();
		for (JsonElement e : array) {
			out.add(e.getAsString());
		}
		return out;
	}

	/** A JSON object of key, value pairs. */
	private static JsonObject obj(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
		}
		return o;
	}

	/** Adds the named request parameters (missing ones as "") to o. */
	private static JsonObject withArgs(JsonObject o, Map<String, String> p, String... keys) {
		for (String k : keys) {
			o.addProperty(k, arg(p, k));
		}
		return o;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int num(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	private static String orElse(String value, String fallback) {
		return value.isEmpty() ? fallback : value;
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}
}
