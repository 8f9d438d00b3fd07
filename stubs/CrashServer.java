// Small working replacement of the crash server: POST /cpi/crash prints each body with its kind, a line each,
// and answers {"en":0} to a JSON body, {"en":1} to anything else.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CrashServer {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost",
				args.length > 0 ? Integer.parseInt(args[0]) : 8099), 0);
		server.createContext("/cpi/crash", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] reply = (isJson(body) ? "{\"en\":0}" : "{\"en\":1}").getBytes(StandardCharsets.UTF_8);
			System.out.println(exchange.getRequestHeaders().getFirst("X-Kind") + " " + body.replace('\n', ' '));
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
	}

	/** Strings and literals become tokens; arrays and objects of tokens fold into one. */
	static boolean isJson(String body) {
		String s = body.replaceAll("\"(?:[^\"\\\\\\x00-\\x1f]++|\\\\.)*+\"", "S")
				.replaceAll("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?|true|false|null", "V").replaceAll("\\s", "");
		for (String last = ""; !s.equals(last);) {
			last = s;
			s = s.replaceAll("\\[([SV](,[SV])*)?]|\\{(S:[SV](,S:[SV])*)?}", "V");
		}
		return s.equals("V") || s.equals("S");
	}
}
