package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The solbedor ad server: initialize hands each certified package a sequence number and the
 * FULLSIZE ad page's address; the page is one plain placeholder ad for a sequence it handed out;
 * the close button is a plain grey square.
 */
final class SolbedorRoutes {
	static void register(ReplacementServer server) {
		Map<String, Integer> seqs = new HashMap<>();
		server.route("sdk.solbedor.kr:80/app/initialize", request -> {
			String pkg = request.query.get("Package_Name");
			String code = request.query.get("Certification_Code");
			JsonObject reply = new JsonObject();
			if (pkg == null || pkg.isEmpty()) {
				reply.addProperty("ResultCode", 400);
				return reply.toString();
			}
			boolean certified = code != null && !code.isEmpty() && !"null".equals(code);
			reply.addProperty("ResultCode", 200);
			reply.addProperty("Certification_Status", certified);
			if (certified) {
				seqs.putIfAbsent(pkg, seqs.size() + 1);
				reply.addProperty("Seq", seqs.get(pkg));
				JsonObject full = new JsonObject();
				full.addProperty("Type", "FULLSIZE");
				full.addProperty("Url", "http://sdk.solbedor.kr/sdk/showadbox");
				JsonArray urls = new JsonArray();
				urls.add(full);
				reply.add("AdUrl", urls);
			}
			return reply.toString();
		});
		server.route("sdk.solbedor.kr:80/sdk/showadbox", request -> {
			String pkg = request.query.get("Package_Name");
			Integer seq = pkg == null ? null : seqs.get(pkg);
			if (seq == null || !String.valueOf(seq).equals(request.query.get("SDK_SEQ"))) {
				return null;
			}
			return html("<html><body style=\"margin:0;height:" + request.query.get("height") + "px;background:#ffd54f\">"
					+ "<a href=\"http://ad.solbedor.example/landing?CampaignType=" + request.query.get("CampaignType")
					+ "\" style=\"display:block;padding:40px;font-size:24px;color:#000\">광고 (" + request.query.get("Orientation")
					+ ")</a></body></html>");
		});
		server.route("sdk.adnetwork.example:80/content/images/btn-close.png", request -> png(50, 50, 0x757575));
	}

	static ReplacementServer.Reply html(String page) {
		return new ReplacementServer.Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	/** A solid w x h PNG of one colour. */
	static ReplacementServer.Reply png(int w, int h, int rgb) throws IOException {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return new ReplacementServer.Reply(200, "image/png", out.toByteArray());
	}
}
