// Stand-in for the push config server (http://cdn.game.example/pushinfo.txt): serves pushinfo.txt as
// blocks of id=/title=/msg=/start=/end=/interval=/count= lines built from the entries it is given,
// and keeps the paths it was asked for.
package standin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushInfoServer {
	public static final String HOST = "cdn.game.example";
	private static final List<String> entries = new ArrayList<String>();
	public static final List<String> requestedPaths = new CopyOnWriteArrayList<String>();

	private PushInfoServer() {
	}

	/** Registers on the stand-in server with no entries. */
	public static synchronized void start() throws IOException {
		entries.clear();
		requestedPaths.clear();
		StandInServer.register(HOST, PushInfoServer::answer);
	}

	/** Adds one push entry; interval in seconds, count < 0 leaves the count line out. */
	public static synchronized void add(String id, String title, String msg, String start, String end,
			long interval, int count) {
		entries.add("id=" + id + "\ntitle=" + title + "\nmsg=" + msg + "\nstart=" + start + "\nend=" + end
				+ "\ninterval=" + interval + "\n" + (count < 0 ? "" : "count=" + count + "\n"));
	}

	public static synchronized void clear() {
		entries.clear();
	}

	private static synchronized String answer(StandInServer.Request request) throws IOException {
		String path = request.uri.getPath();
		requestedPaths.add(path);
		if (!path.endsWith("/pushinfo.txt")) {
			throw new FileNotFoundException(path);
		}
		return String.join("\n", entries);
	}
}
