/*
 * Stand-in for the online radio API server, which cannot be had. A JDK HTTP server that answers
 * the requests of com.draroren.kaola.http.HttpApi (activation, categories, contents, details,
 * programmes with paging, search, audio details) from the catalogue file it is given, and serves
 * the catalogue's files (covers, audio) under /files/. Every answer is
 * {"errcode":0,"result":...} with the bean property names; an error is a non-zero errcode:
 * 40001 a required parameter is missing, 40401 no such category, content or programme.
 *
 * Catalogue (UTF-8, tab-separated): "#" starts a comment; "@kind<TAB>field..." names the fields
 * of the kind's rows; every other line is "kind<TAB>value...". Kinds: category (id, name),
 * content (cid, categoryId, type, name, img, description, hosts: comma-separated), programme
 * (aid, cid, title, playurl). img and playurl name files in files/ beside the catalogue.
 *
 * Start: java -cp target/classes radioapi.RadioApiServer stubs/radioapi/catalogue.tsv 8090
 */
package radioapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RadioApiServer implements HttpHandler {
	private final File files;
	private final Map<String, List<Map<String, String>>> rows = new HashMap<String, List<Map<String, String>>>();

	RadioApiServer(File catalogue) throws IOException {
		files = new File(catalogue.getAbsoluteFile().getParentFile(), "files");
		Map<String, String[]> fields = new HashMap<String, String[]>();
		for (String line : Files.readAllLines(catalogue.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\t", -1);
			if (cells[0].startsWith("@")) {
				fields.put(cells[0].substring(1), cells);
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			String[] names = fields.get(cells[0]);
			for (int i = 1; i < cells.length && i < names.length; i++) {
				row.put(names[i], cells[i]);
			}
			rows.computeIfAbsent(cells[0], k -> new ArrayList<Map<String, String>>()).add(row);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("radio API stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/**
	 * Starts the server on 127.0.0.1 (port 0: a free one).
	 */
	public static HttpServer start(File catalogue, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new RadioApiServer(catalogue));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
		byte[] body;
		String type = "application/json; charset=utf-8";
		if (path.startsWith("files/")) {
			File file = new File(files, path.substring(6));
			body = file.isFile() && file.getParentFile().equals(files) ? Files.readAllBytes(file.toPath()) : null;
			type = "application/octet-stream";
		} else {
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			try {
				Object result = answer(path, query(exchange.getRequestURI().getRawQuery()), base);
				answer.put("errcode", 0);
				answer.put("result", result);
			} catch (ApiError e) {
				answer.put("errcode", e.code);
				answer.put("errmsg", e.getMessage());
			}
			body = answer.get("result") == null && answer.get("errmsg") == null ? null
					: json(answer).getBytes(StandardCharsets.UTF_8);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}

	/**
	 * The result of one request, or null for an unknown path.
	 */
	private Object answer(String path, Map<String, String> q, String base) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		switch (path) {
			case "activate":
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				info.put("openid", UUID.nameUUIDFromBytes(required(q, "token").getBytes(StandardCharsets.UTF_8)).toString());
				return info;
			case "categories":
				required(q, "token");
				for (Map<String, String> category : rows("category")) {
					list.add(new LinkedHashMap<String, Object>(category));
				}
				return list;
			case "recommend":
				required(q, "token");
				for (Map<String, String> content : rows("content")) {
					list.add(content(content, base));
				}
				return page(list, q);
			case "contents":
				String categoryId = required(q, "categoryid");
				find("category", "id", categoryId);
				for (Map<String, String> content : rows("content")) {
					if (categoryId.equals(content.get("categoryId"))) {
						list.add(content(content, base));
					}
				}
				return page(list, q);
			case "detail":
				Map<String, String> content = find("content", "cid", required(q, "cid"));
				Map<String, Object> detail = new LinkedHashMap<String, Object>();
				detail.put("cid", content.get("cid"));
				detail.put("type", content.get("type"));
				detail.put("name", content.get("name"));
				detail.put("cover", url(base, content.get("img")));
				detail.put("description", content.get("description"));
				detail.put("hostList", content.get("hosts").isEmpty() ? new ArrayList<String>()
						: Arrays.asList(content.get("hosts").split(",")));
				return detail;
			case "programmes":
			case "programmes/all":
				String cid = required(q, "cid");
				find("content", "cid", cid);
				for (Map<String, String> programme : rows("programme")) {
					if (cid.equals(programme.get("cid"))) {
						list.add(playInfo(programme, base));
					}
				}
				return path.equals("programmes") ? page(list, q) : list;
			case "audio":
				return playInfo(find("programme", "aid", required(q, "aid")), base);
			case "search/contents":
				String word = required(q, "keyword").toLowerCase();
				for (Map<String, String> row : rows("content")) {
					if ((row.get("name") + "\n" + row.get("description")).toLowerCase().contains(word)) {
						Map<String, Object> hit = content(row, base);
						hit.remove("categoryId");
						hit.remove("categoryName");
						list.add(hit);
					}
				}
				return page(list, q);
			case "search/programmes":
				String title = required(q, "keyword").toLowerCase();
				for (Map<String, String> programme : rows("programme")) {
					if (programme.get("title").toLowerCase().contains(title)) {
						Map<String, Object> hit = playInfo(programme, base);
						hit.put("description", hit.get("name"));
						hit.put("name", hit.remove("title"));
						hit.remove("playurl");
						hit.remove("categoryId");
						hit.remove("categoryName");
						list.add(hit);
					}
				}
				return page(list, q);
			default:
				return null;
		}
	}

	private Map<String, Object> content(Map<String, String> row, String base) {
		Map<String, Object> content = new LinkedHashMap<String, Object>();
		content.put("cid", row.get("cid"));
		content.put("type", row.get("type"));
		content.put("name", row.get("name"));
		content.put("img", url(base, row.get("img")));
		content.put("categoryId", row.get("categoryId"));
		content.put("categoryName", find("category", "id", row.get("categoryId")).get("name"));
		content.put("description", row.get("description"));
		return content;
	}

	private Map<String, Object> playInfo(Map<String, String> programme, String base) {
		Map<String, Object> info = content(find("content", "cid", programme.get("cid")), base);
		info.put("aid", programme.get("aid"));
		info.put("title", programme.get("title"));
		info.put("playurl", url(base, programme.get("playurl")));
		return info;
	}

	/**
	 * One page (pagenum from 1, pagesize 10 unless given): prev/next are page numbers, "-1" at
	 * either end.
	 */
	private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> q) {
		int size = q.containsKey("pagesize") ? Math.max(1, Integer.parseInt(q.get("pagesize"))) : 10;
		int num = q.containsKey("pagenum") ? Math.max(1, Integer.parseInt(q.get("pagenum"))) : 1;
		int from = Math.min(all.size(), (num - 1) * size);
		int to = Math.min(all.size(), from + size);
		Map<String, Object> page = new LinkedHashMap<String, Object>();
		page.put("list", all.subList(from, to));
		page.put("prev", num > 1 ? String.valueOf(num - 1) : "-1");
		page.put("next", to < all.size() ? String.valueOf(num + 1) : "-1");
		page.put("total", all.size());
		return page;
	}

	private List<Map<String, String>> rows(String kind) {
		return rows.containsKey(kind) ? rows.get(kind) : new ArrayList<Map<String, String>>();
	}

	private Map<String, String> find(String kind, String field, String value) {
		for (Map<String, String> row : rows(kind)) {
			if (value.equals(row.get(field))) {
				return row;
			}
		}
		throw new ApiError(40401, "no " + kind + " " + value);
	}

	private static String required(Map<String, String> q, String name) {
		String value = q.get(name);
		if (value == null || value.isEmpty()) {
			throw new ApiError(40001, "missing " + name);
		}
		return value;
	}

	private static String url(String base, String file) {
		return file == null || file.isEmpty() || file.contains("://") ? file : base + file;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static String json(Object value) {
		StringBuilder out = new StringBuilder();
		if (value instanceof Map) {
			out.append('{');
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
			}
			return out.append('}').toString();
		} else if (value instanceof List) {
			out.append('[');
			for (Object item : (List<?>) value) {
				out.append(out.length() > 1 ? "," : "").append(json(item));
			}
			return out.append(']').toString();
		} else if (value instanceof Integer || value == null) {
			return String.valueOf(value);
		}
		out.append('"');
		for (char c : value.toString().toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.append('"').toString();
	}

	static class ApiError extends RuntimeException {
		final int code;

		ApiError(int code, String message) {
			super(message);
			this.code = code;
		}
	}
}
