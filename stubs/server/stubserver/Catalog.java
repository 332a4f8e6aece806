/*
 * Part of the replacement server (a stand-in for the app's servers, not app code): the data set
 * read from stubs/data/catalog.json, and the JSON answers computed from it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalog {

	static final String IMAGES = "http://img.reader.example/";
	static final String PACKAGES = "http://pkg.dl.reader.example/zip/";

	final JsonObject root;

	Catalog(File file) throws IOException {
		root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	List<JsonObject> list(String name) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : root.getAsJsonArray(name)) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	List<JsonObject> where(String name, String key, String value) {
		return list(name).stream().filter(o -> value.equals(str(o, key))).collect(Collectors.toList());
	}

	JsonObject find(String name, String key, String value) {
		List<JsonObject> found = where(name, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	static String str(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : null;
	}

	static int num(JsonObject o, String key) {
		return Integer.parseInt(str(o, key));
	}

	static final Comparator<JsonObject> NEWEST_FIRST = Comparator.comparing((JsonObject m) -> str(m, "date")).reversed();

	/** The issues of one series (sub-category), newest first. */
	List<JsonObject> issues(String scategoryid) {
		List<JsonObject> issues = where("magazines", "scategoryid", scategoryid);
		issues.sort(NEWEST_FIRST);
		return issues;
	}

	/** The newest issue of each series matching the filter, most downloaded first. */
	List<JsonObject> newestIssues(Predicate<JsonObject> subFilter) {
		List<JsonObject> newest = new ArrayList<JsonObject>();
		for (JsonObject sub : list("subcategories")) {
			List<JsonObject> issues = issues(str(sub, "scategoryid"));
			if (subFilter.test(sub) && !issues.isEmpty()) {
				newest.add(issues.get(0));
			}
		}
		newest.sort(Comparator.comparing((JsonObject m) -> num(m, "download_num")).reversed());
		return newest;
	}

	/** A MagazineVO as the app reads it. */
	JsonObject magazine(JsonObject m) {
		JsonObject vo = m.deepCopy();
		String id = str(m, "id");
		vo.remove("scategoryid");
		vo.addProperty("name", str(find("subcategories", "scategoryid", str(m, "scategoryid")), "sname"));
		vo.addProperty("download_url", PACKAGES + id + ".zip");
		vo.addProperty("image_cover", IMAGES + "cover/" + id + ".jpg");
		vo.addProperty("image_detail", IMAGES + "detail/" + id + ".jpg");
		return vo;
	}

	/** A MagazineVO with its series: the other issues of the same magazine. */
	JsonObject magazineWithSeries(JsonObject m) {
		JsonObject vo = magazine(m);
		JsonArray series = new JsonArray();
		for (JsonObject issue : issues(str(m, "scategoryid"))) {
			if (issue != m) {
				JsonObject s = new JsonObject();
				s.addProperty("id", str(issue, "id"));
				s.addProperty("period", str(issue, "period"));
				series.add(s);
			}
		}
		vo.add("series", series);
		return vo;
	}

	static JsonArray array(List<JsonObject> list, Function<JsonObject, JsonObject> vo) {
		JsonArray array = new JsonArray();
		list.forEach(o -> array.add(vo.apply(o)));
		return array;
	}

	JsonArray magazines(List<JsonObject> list) {
		return array(list, this::magazine);
	}

	JsonObject category(JsonObject c) {
		JsonObject vo = c.deepCopy();
		vo.addProperty("icon", IMAGES + "icon/" + str(c, "mcategoryid") + ".png");
		return vo;
	}

	/** A SubCategoryVO: the series with its logo and the date of its newest issue. */
	JsonObject subCategory(JsonObject s) {
		JsonObject vo = new JsonObject();
		String id = str(s, "scategoryid");
		List<JsonObject> issues = issues(id);
		vo.addProperty("scategoryid", id);
		vo.addProperty("sname", str(s, "sname"));
		vo.addProperty("logo", IMAGES + "logo/" + id + ".jpg");
		vo.addProperty("last_pubdate", issues.isEmpty() ? "" : str(issues.get(0), "date"));
		return vo;
	}

	JsonObject slide(JsonObject s) {
		JsonObject vo = s.deepCopy();
		vo.remove("mcategoryid");
		vo.addProperty("image", IMAGES + "slide/" + str(s, "slide_id") + ".jpg");
		return vo;
	}

	JsonArray slides(String mcategoryid) {
		return array(where("slides", "mcategoryid", mcategoryid), this::slide);
	}

	JsonObject ad(JsonObject a) {
		JsonObject vo = a.deepCopy();
		vo.remove("mcategoryid");
		vo.addProperty("image", IMAGES + "ad/" + str(a, "aid") + ".jpg");
		return vo;
	}

	JsonObject app(JsonObject a) {
		JsonObject vo = a.deepCopy();
		vo.addProperty("icon", IMAGES + "app/" + str(a, "id") + ".png");
		return vo;
	}

	/** Index recommendations: per main category, its three newest issues (one row of covers). */
	JsonArray indexRecommends() {
		JsonArray array = new JsonArray();
		for (JsonObject c : list("categories")) {
			String cid = str(c, "mcategoryid");
			List<JsonObject> issues = new ArrayList<JsonObject>();
			for (JsonObject sub : where("subcategories", "mcategoryid", cid)) {
				issues.addAll(issues(str(sub, "scategoryid")));
			}
			issues.sort(NEWEST_FIRST);
			JsonObject group = new JsonObject();
			group.addProperty("cid", Integer.parseInt(cid));
			group.addProperty("categoryname", str(c, "mname"));
			group.add("booklist", magazines(issues.subList(0, Math.min(3, issues.size()))));
			array.add(group);
		}
		return array;
	}

	/** A category page: its slides, up to 4 newest issues of its series, and its ad. */
	JsonObject categoryRecommends(String mcategoryid) {
		JsonObject vo = new JsonObject();
		List<JsonObject> middle = newestIssues(s -> mcategoryid.equals(str(s, "mcategoryid")));
		JsonObject ad = find("ads", "mcategoryid", mcategoryid);
		vo.add("top", slides(mcategoryid));
		vo.add("middle", magazines(middle.subList(0, Math.min(4, middle.size()))));
		vo.add("bottom", ad == null ? null : ad(ad));
		return vo;
	}

	/** New publications: the issues of the three latest publication dates, grouped by date. */
	JsonArray newPublications() {
		Map<String, List<JsonObject>> byDate = new TreeMap<String, List<JsonObject>>(Comparator.reverseOrder());
		for (JsonObject m : list("magazines")) {
			byDate.computeIfAbsent(str(m, "date"), d -> new ArrayList<JsonObject>()).add(m);
		}
		JsonArray array = new JsonArray();
		byDate.entrySet().stream().limit(3).forEach(e -> {
			JsonObject group = new JsonObject();
			group.addProperty("date", e.getKey());
			group.add("magazines", magazines(e.getValue()));
			array.add(group);
		});
		return array;
	}

	/** The ten most downloaded issues. */
	JsonArray popular() {
		List<JsonObject> all = list("magazines");
		all.sort(Comparator.comparing((JsonObject m) -> num(m, "download_num")).reversed());
		return magazines(all.subList(0, Math.min(10, all.size())));
	}

	/** The cover of the day: the covers take turns by day of the year. */
	JsonObject coverOfTheDay(int dayOfYear) {
		List<JsonObject> covers = list("covers");
		int index = dayOfYear % covers.size();
		JsonObject vo = covers.get(index).deepCopy();
		vo.addProperty("imgName", IMAGES + "day/" + index + ".jpg");
		return vo;
	}

	/** Today's push messages for one hour, as the bare objects the app wraps in [ ]. */
	String pushes(String hour) {
		List<String> objects = new ArrayList<String>();
		for (JsonObject p : where("pushes", "hour", hour)) {
			JsonObject vo = p.deepCopy();
			vo.remove("hour");
			objects.add(vo.toString());
		}
		return String.join(",", objects);
	}
}
