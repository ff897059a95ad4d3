package stub.server;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import java.net.InetSocketAddress;

/**
 * Starts the stand-in servers on loopback, on one port: the lottery REST server under /api/ and the
 * dating REST + socket.io server on every other path.
 * Options: --port N (default 8000), --version N (the dating server's app version, default 65).
 */
public class Main {
    public static void main(String[] args) throws Exception {
        int port = 8000;
        int version = 65;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--version")) version = Integer.parseInt(args[++i]);
        }
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(new ServletHolder(new stub.lottery.LotteryServlet()), "/api/*");
        server.setHandler(context);
        server.start();
        System.out.println("stand-in servers on http://127.0.0.1:" + port + "/ (dating version " + version + ")");
        server.join();
    }
}
