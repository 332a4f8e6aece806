/*
 * Replacement server: a small stand-in for the app's servers, which can't be had (not app code).
 * It serves every URL the app requests (the catalogue, recommendations, records, uploads, device
 * login, update check, push, images and magazine packages), computing each answer from
 * stubs/data/catalog.json and the package trees under stubs/data/packages/<magazine id>/.
 * Sign-in (the SOAP "quick" service, /ureg and /ulog) is a plain stand-in keeping users in memory;
 * all three are answered over TLS only.
 * It listens on port 80 of the address that api.example resolves to (stubs/hosts, given to the
 * JVM as -Djdk.net.hosts.file), and over TLS on port 443 of it with the self-signed certificate for
 * user.reader.example and uc.reader-host.example in stubs/tls.p12. What clients send is kept in
 * memory: received(kind), users().
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Document;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public final class ReplacementServer {

	/** Page size of the paged catalogue lists (magazines of a series, sub-categories). */
	static final int PAGE_SIZE = 3;

	/** Page size of search answers: the search screen takes a page of any other size for the last. */
	static final int SEARCH_PAGE_SIZE = 4;

	/**
	 * State shared by every copy of this class in the JVM (test sandboxes load classes anew), held
	 * in JDK types only: the running server, what it received, the users and device sessions.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> shared() {
		synchronized (System.getProperties()) {
			Object state = System.getProperties().get("stubserver.state");
			if (state == null) {
				state = new ConcurrentHashMap<String, Object>();
				System.getProperties().put("stubserver.state", state);
			}
			return (Map<String, Object>) state;
		}
	}

	/** Starts the server once per JVM; later calls return the running one. */
	public static synchronized HttpServer start() throws IOException {
		HttpServer running = (HttpServer) shared().get("server");
		if (running != null) {
			return running;
		}
		File data = new File(System.getProperty("stubserver.data", "stubs/data"));
		ReplacementServer handler = new ReplacementServer(new Catalog(new File(data, "catalog.json")),
				new File(data, "packages"));
		InetAddress address = InetAddress.getByName("api.example");
		HttpServer server = HttpServer.create(new InetSocketAddress(address, 80), 0);
		server.createContext("/", handler::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		HttpsServer secure = HttpsServer.create(new InetSocketAddress(address, 443), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls(new File(data.getParentFile(), "tls.p12"))));
		secure.createContext("/", handler::handle);
		secure.setExecutor(server.getExecutor());
		server.start();
		secure.start();
		shared().put("server", server);
		shared().put("secureServer", secure);
		return server;
	}

	/** The TLS context of port 443, from the keystore's key (password "stubserver"). */
	private static SSLContext tls(File keystore) throws IOException {
		char[] password = "stubserver".toCharArray();
		try (InputStream in = new FileInputStream(keystore)) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(factory.getKeyManagers(), null, null);
			// an engine made now sets up the JDK's TLS tables before Robolectric puts Conscrypt
			// first among the providers, which they can't be set up from
			context.createSSLEngine();
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** Stops the server (a later start() binds it again). */
	public static synchronized void stop() {
		HttpServer running = (HttpServer) shared().remove("server");
		if (running != null) {
			running.stop(0);
		}
		HttpServer secure = (HttpServer) shared().remove("secureServer");
		if (secure != null) {
			secure.stop(0);
		}
	}

	/** What the server was sent, by kind: download_record, magazine_download, advertise_click,
	 * slide_click, suggestion, device_login, access, uinfo, crash, utrace. */
	@SuppressWarnings("unchecked")
	public static List<String> received(String kind) {
		return ((Map<String, List<String>>) shared().computeIfAbsent("received",
				k -> new ConcurrentHashMap<String, List<String>>()))
				.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<String>()));
	}

	/** Registered users: user name to password. */
	@SuppressWarnings("unchecked")
	public static Map<String, String> users() {
		return (Map<String, String>) shared().computeIfAbsent("users", k -> new ConcurrentHashMap<String, String>());
	}

	/** On, the update check answers from the data's "newer_update" (a version above the app's). */
	public static void offerNewerVersion(boolean on) {
		shared().put("newerVersion", on);
	}

	/** On, the suggestion service refuses what it is sent (result: error). */
	public static void refuseSuggestions(boolean on) {
		shared().put("refuseSuggestions", on);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> sessions() {
		return (Map<String, String>) shared().computeIfAbsent("sessions", k -> new ConcurrentHashMap<String, String>());
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start();
		System.out.println("Replacement server listening on " + server.getAddress());
	}

	private final Catalog catalog;
	private final File packages;
	private final Map<String, byte[]> zips = new ConcurrentHashMap<String, byte[]>();

	private ReplacementServer(Catalog catalog, File packages) {
		this.catalog = catalog;
		this.packages = packages;
	}

	/** One request being answered. */
	private static final class Call {
		final HttpExchange exchange;
		final String path;
		final byte[] body;
		final Map<String, String> headers = new HashMap<String, String>();
		Matcher match;

		Call(HttpExchange exchange) throws IOException {
			this.exchange = exchange;
			// the raw target, as "//software/..." would otherwise parse as an authority
			path = exchange.getRequestURI().toString().replaceAll("\\?.*", "").replaceAll("/+", "/");
			body = exchange.getRequestBody().readAllBytes();
			headers.put("result", "success");
		}

		boolean is(String regex) {
			match = Pattern.compile(regex).matcher(path);
			return match.matches();
		}

		String group(int i) {
			return match.group(i);
		}

		/**
		 * Form fields of the body, decoded in the charset the client names (ISO-8859-1 if none),
		 * or else of the query (UTF-8).
		 */
		Map<String, String> form() {
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
			Charset charset = body.length == 0 ? StandardCharsets.UTF_8
					: type.contains("charset=") ? Charset.forName(type.substring(type.indexOf("charset=") + 8).trim())
					: StandardCharsets.ISO_8859_1;
			String raw = body.length > 0 ? new String(body, StandardCharsets.ISO_8859_1)
					: exchange.getRequestURI().getRawQuery();
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], charset), kv.length > 1 ? URLDecoder.decode(kv[1], charset) : null);
			}
			return form;
		}

		void send(int status, byte[] bytes, String contentType) throws IOException {
			headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
			exchange.getResponseHeaders().add("Content-Type", contentType);
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}

		void json(Object body) throws IOException {
			send(200, String.valueOf(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		}

		/** A list page with its paging headers (page-num is the page count); pages count from 1. */
		void page(List<JsonObject> all, int page, Function<List<JsonObject>, JsonElement> toJson, int total)
				throws IOException {
			page(all, page, toJson, total, PAGE_SIZE);
		}

		void page(List<JsonObject> all, int page, Function<List<JsonObject>, JsonElement> toJson, int total,
				int size) throws IOException {
			int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
			headers.put("total-count", String.valueOf(total));
			headers.put("page-num", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
			json(toJson.apply(all.subList(from, Math.min(all.size(), from + size))));
		}

		/** The answer to an unknown id or a refused request. */
		void error(String code) throws IOException {
			headers.put("result", "error");
			headers.put("error-code", code);
			send(200, new byte[0], "text/plain");
		}

		/** Keeps what was sent and answers result: success. */
		void record(String kind, String what) throws IOException {
			received(kind).add(what);
			send(200, new byte[0], "text/plain");
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			route(new Call(exchange));
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private void route(Call c) throws Exception {
		if (c.is("/reader/magazine2/(magazines|d1code)/([^/]+)/(\\d+)")) {
			JsonObject sub = catalog.find("subcategories",
					c.group(1).equals("d1code") ? "d1code" : "scategoryid", c.group(2));
			if (sub == null) {
				c.error("404");
				return;
			}
			List<JsonObject> issues = catalog.issues(Catalog.str(sub, "scategoryid"));
			List<JsonObject> backIssues = issues.subList(1, issues.size());
			int page = Integer.parseInt(c.group(3));
			// the newest issue heads every page as "top", the back issues are paged; the count covers all
			c.page(backIssues, page, list -> {
				JsonObject vo = new JsonObject();
				vo.add("top", catalog.magazine(issues.get(0)));
				vo.add("list", catalog.magazines(list));
				return vo;
			}, issues.size());
		} else if (c.is("/reader/magazine2/main_category")) {
			c.json(Catalog.array(catalog.list("categories"), catalog::category));
		} else if (c.is("/reader/magazine2/sub_category/([^/]+)/(\\d+)")) {
			if (catalog.find("categories", "mcategoryid", c.group(1)) == null) {
				c.error("404");
				return;
			}
			List<JsonObject> subs = catalog.where("subcategories", "mcategoryid", c.group(1));
			c.page(subs, Integer.parseInt(c.group(2)), list -> Catalog.array(list, catalog::subCategory), subs.size());
		} else if (c.is("/reader/magazine2/search")) {
			Map<String, String> query = c.form();
			String keyword = query.getOrDefault("kw", "").toLowerCase();
			List<JsonObject> found = catalog.list("subcategories").stream()
					.filter(s -> Catalog.str(s, "sname").toLowerCase().contains(keyword)).collect(Collectors.toList());
			c.page(found, Integer.parseInt(query.getOrDefault("page", "1")), list -> Catalog.array(list, catalog::subCategory),
					found.size(), SEARCH_PAGE_SIZE);
		} else if (c.is("/reader/magazine2/search_tags")) {
			JsonArray tags = new JsonArray();
			for (JsonElement t : catalog.root.getAsJsonArray("tags")) {
				JsonObject tag = new JsonObject();
				tag.add("title", t);
				tags.add(tag);
			}
			c.json(tags);
		} else if (c.is("/reader/magazine2/new_pubs")) {
			c.json(catalog.newPublications());
		} else if (c.is("/reader/magazine2/popular")) {
			c.json(catalog.popular());
		} else if (c.is("/reader/magazine2/magazine/(\\d+)")) {
			JsonObject magazine = catalog.find("magazines", "id", c.group(1));
			if (magazine == null) {
				c.error("404");
			} else {
				c.json(catalog.magazineWithSeries(magazine));
			}
		} else if (c.is("/reader/recommend/index_27recommends")) {
			c.json(catalog.indexRecommends());
		} else if (c.is("/reader/recommend/mcategory_recommends/([^/]+)")) {
			if (catalog.find("categories", "mcategoryid", c.group(1)) == null) {
				c.error("404");
			} else {
				c.json(catalog.categoryRecommends(c.group(1)));
			}
		} else if (c.is("/reader/recommend/index_slide/android")) {
			c.json(catalog.slides("0"));
		} else if (c.is("/reader/recommend/cover_img")) {
			c.json(catalog.coverOfTheDay(LocalDate.now().getDayOfYear()));
		} else if (c.is("/software/recommend_for/aphone")) {
			Map<String, String> form = c.form();
			int pageNo = Integer.parseInt(form.getOrDefault("page-no", "0"));
			int size = Integer.parseInt(form.getOrDefault("page-size", "10"));
			List<JsonObject> apps = catalog.list("apps");
			int from = Math.min(apps.size(), pageNo * size);
			c.headers.put("total-count", String.valueOf(apps.size()));
			c.json(Catalog.array(apps.subList(from, Math.min(apps.size(), from + size)), catalog::app));
		} else if (c.is("/software/download_record")) {
			String id = c.form().get("id");
			if (catalog.find("apps", "id", String.valueOf(id)) == null) {
				c.error("404");
			} else {
				c.record("download_record", id);
			}
		} else if (c.is("/account/login/reader/imei")) {
			String imei = c.form().get("imei");
			if (imei == null) {
				c.error("400");
				return;
			}
			c.headers.put("phpsessid", sessions().computeIfAbsent(imei, k -> UUID.randomUUID().toString().replace("-", "")));
			c.record("device_login", imei);
		} else if (c.is("/record/access/aphone")) {
			Map<String, String> form = c.form();
			JsonObject update = catalog.root.getAsJsonObject(
					Boolean.TRUE.equals(shared().get("newerVersion")) ? "newer_update" : "update");
			boolean newer = form.get("versioncode") != null
					&& Catalog.num(update, "versioncode") > Integer.parseInt(form.get("versioncode"));
			c.headers.put("updateurl", newer ? Catalog.str(update, "url") : "");
			c.record("access", new TreeMap<String, String>(form).toString());
		} else if (c.is("/reader/record/advertise_click/android/([^/]+)")) {
			recordIfKnown(c, "advertise_click", "ads", "aid");
		} else if (c.is("/reader/record/slide_click/android/([^/]+)")) {
			recordIfKnown(c, "slide_click", "slides", "slide_id");
		} else if (c.is("/record/magazine_download/(\\d+)")) {
			recordIfKnown(c, "magazine_download", "magazines", "id");
		} else if (c.is("/phone_suggestion/send")) {
			if (Boolean.TRUE.equals(shared().get("refuseSuggestions"))) {
				c.error("503");
				return;
			}
			String text = c.exchange.getRequestHeaders().getFirst("suggestion");
			String email = c.exchange.getRequestHeaders().getFirst("sugemail");
			c.record("suggestion", URLDecoder.decode(String.valueOf(email), StandardCharsets.UTF_8) + " "
					+ URLDecoder.decode(String.valueOf(text), StandardCharsets.UTF_8));
		} else if (c.is("/reader/today/(\\d+)\\.js")) {
			c.send(200, catalog.pushes(String.valueOf(Integer.parseInt(c.group(1)))).getBytes(StandardCharsets.UTF_8),
					"application/javascript; charset=utf-8");
		} else if (c.is("/record/uinfo/phone") || c.is("/exception/once_record/reader") || c.is("/record/utrace/phone")) {
			String kind = c.path.contains("uinfo") ? "uinfo" : c.path.contains("exception") ? "crash" : "utrace";
			c.record(kind, new String(c.body, StandardCharsets.UTF_8));
		} else if (c.is("/api/quick.php") && c.exchange instanceof HttpsExchange) {
			quickService(c);
		} else if (c.is("/(ureg|ulog)") && c.exchange instanceof HttpsExchange) {
			userForm(c, c.group(1).equals("ureg"));
		} else if (c.is("/zip/(\\d+)\\.zip")) {
			File tree = new File(packages, c.group(1));
			if (!tree.isDirectory()) {
				c.send(404, new byte[0], "text/plain");
				return;
			}
			sendRange(c, zips.computeIfAbsent(c.group(1), id -> zip(files(tree.toPath()))));
		} else if (c.is("/apk/(\\w+)\\.apk")) {
			if (!catalog.root.toString().contains("/apk/" + c.group(1) + ".apk")) {
				c.send(404, new byte[0], "text/plain");
				return;
			}
			sendRange(c, zip(Map.of("placeholder.txt",
					("Placeholder package " + c.group(1) + " from the replacement server.\n").getBytes(StandardCharsets.UTF_8))));
		} else if (c.is("/(cover|detail|icon|logo|slide|ad|app|day)/(\\w+)\\.(jpg|png)")) {
			// Typed as plain bytes: for image/* the JDK's URL.getContent() gives an AWT image source,
			// where Android's gives the stream that the app decodes.
			c.send(200, image(c.group(1), c.group(3)), "application/octet-stream");
		} else {
			c.send(404, new byte[0], "text/plain");
		}
	}

	private void recordIfKnown(Call c, String kind, String list, String key) throws IOException {
		if (catalog.find(list, key, c.group(1)) == null) {
			c.error("404");
		} else {
			c.record(kind, c.group(1));
		}
	}

	/** Registering stores the user; logging in succeeds only with the stored password. */
	private static boolean signIn(boolean register, String user, String password) {
		if (register) {
			return !user.isEmpty() && users().putIfAbsent(user, password) == null;
		}
		return password.equals(users().get(user));
	}

	/** /ureg and /ulog: a UserInfo {code, message}, code > 0 meaning success; no user name is refused. */
	private void userForm(Call c, boolean register) throws IOException {
		Map<String, String> form = c.form();
		String user = form.getOrDefault("username", "");
		String password = form.getOrDefault("password", "");
		if (user.isEmpty()) {
			c.error("400");
			return;
		}
		boolean ok = (!register || password.equals(form.get("password2"))) && signIn(register, user, password);
		JsonObject info = new JsonObject();
		info.addProperty("code", ok ? 1 : -1);
		info.addProperty("message", ok ? (register ? "Registered" : "Welcome, " + user)
				: (register ? "Registration refused" : "Wrong user name or password"));
		c.json(info);
	}

	/**
	 * The SOAP quick service: the request's in0 holds an inner XML request (cid 100 login, 170
	 * register); the reply's first body child holds the inner reply, whose second element closed
	 * is true or false.
	 */
	private void quickService(Call c) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(c.body));
		String inner = envelope.getElementsByTagName("in0").item(0).getTextContent();
		Document request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(inner.getBytes(StandardCharsets.UTF_8)));
		String cid = text(request, "cid");
		boolean ok = (cid.equals("100") || cid.equals("170")) && signIn(cid.equals("170"), text(request, "un"), text(request, "pw"));
		String reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><res><cid>" + cid + "</cid><state>" + ok
				+ "</state><msg>" + (ok ? "ok" : "refused") + "</msg></res>";
		String escaped = reply.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		String soap = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
				+ "<processServiceResponse><processServiceReturn>" + escaped + "</processServiceReturn></processServiceResponse>"
				+ "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
		c.send(200, soap.getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
	}

	private static String text(Document document, String tag) {
		return document.getElementsByTagName(tag).getLength() == 0 ? ""
				: document.getElementsByTagName(tag).item(0).getTextContent();
	}

	/** The whole file, or with "Range: bytes=n-" the rest from n as 206. */
	private static void sendRange(Call c, byte[] file) throws IOException {
		String range = c.exchange.getRequestHeaders().getFirst("Range");
		Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(range == null ? "" : range);
		if (!m.find()) {
			c.send(200, file, "application/zip");
			return;
		}
		int from = Integer.parseInt(m.group(1));
		if (from >= file.length) {
			c.send(416, new byte[0], "text/plain");
			return;
		}
		c.headers.put("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
		byte[] rest = new byte[file.length - from];
		System.arraycopy(file, from, rest, 0, rest.length);
		c.send(206, rest, "application/zip");
	}

	/** The files of a tree by their '/'-separated names relative to it. */
	private static Map<String, byte[]> files(Path tree) {
		Map<String, byte[]> files = new TreeMap<String, byte[]>();
		try (Stream<Path> walk = Files.walk(tree)) {
			for (Path file : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
				files.put(tree.relativize(file).toString().replace(File.separatorChar, '/'), Files.readAllBytes(file));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return files;
	}

	/** Zips the entries in name order; fixed times keep the bytes the same on every request. */
	private static byte[] zip(Map<String, byte[]> entries) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Map.Entry<String, byte[]> file : new TreeMap<String, byte[]>(entries).entrySet()) {
				ZipEntry entry = new ZipEntry(file.getKey());
				entry.setTime(0L);
				zip.putNextEntry(entry);
				zip.write(file.getValue());
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}

	/** Width, height and colour of the placeholder image of each kind. */
	private static final Map<String, int[]> LOOKS = Map.of("cover", new int[] { 120, 160, 0x8b1a1a },
			"detail", new int[] { 240, 320, 0xc62828 }, "icon", new int[] { 64, 64, 0x6a1b9a },
			"logo", new int[] { 96, 96, 0x00838f }, "slide", new int[] { 480, 200, 0xef6c00 },
			"ad", new int[] { 480, 80, 0xf9a825 }, "app", new int[] { 72, 72, 0x1565c0 },
			"day", new int[] { 480, 800, 0x4e342e });

	/** A placeholder image: one solid shape in the colour of its kind. */
	private static byte[] image(String kind, String format) throws IOException {
		int[] look = LOOKS.get(kind);
		int width = look[0], height = look[1];
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		g.setColor(new Color(look[2]));
		if (width == height) {
			g.fillOval(4, 4, width - 8, height - 8);
		} else {
			g.fillRect(4, 4, width - 8, height - 8);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format.equals("png") ? "png" : "jpg", out);
		return out.toByteArray();
	}
}
