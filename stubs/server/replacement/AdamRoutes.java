package replacement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The daum adam MRAID ad: the CDN's mraid.js (mraid.js beside this file), and one plain placeholder
 * MRAID ad page, named by the request's id, that asks for mraid.js and closes itself when tapped.
 */
final class AdamRoutes {
	static void register(ReplacementServer server) throws java.io.IOException {
		String script = new String(Files.readAllBytes(new File("stubs/server/replacement/mraid.js").toPath()),
				StandardCharsets.UTF_8);
		server.route("m1.cdn.example:80/adtc/js/mraid_v2.0.js",
				request -> new ReplacementServer.Reply(200, "application/javascript; charset=utf-8", script.getBytes(StandardCharsets.UTF_8)));
		server.route("ad.adam.example:80/mraid/ad", request -> {
			String id = request.query.get("id");
			return id == null ? null
					: SolbedorRoutes.html("<html><head><script type=\"text/javascript\" src=\"mraid.js\"></script></head>"
							+ "<body style=\"margin:0;background:#4fc3f7\" onclick=\"mraid.close()\">"
							+ "<p style=\"padding:16px;font-size:20px\">광고 " + id + "</p></body></html>");
		});
	}
}
