package stub.server;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoServer;

import org.eclipse.jetty.http.pathmap.ServletPathSpec;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import stub.dating.ChatSocket;
import stub.dating.Dating;
import stub.dating.DatingServlet;

/**
 * Starts the stand-in servers on loopback, on one port: the lottery REST server under /api/ and the
 * dating REST + socket.io server on every other path.
 * Options: --port N (default 8000), --version N (the dating server's app version, default 65),
 * --ban LOGIN (repeatable: that login's account is banned for a week at its next sign-in).
 */
public class Main {
    public static void main(String[] args) throws Exception {
        int port = 8000;
        int version = 65;
        java.util.List<String> bans = new java.util.ArrayList<>();
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--version")) version = Integer.parseInt(args[++i]);
            else if (args[i].equals("--ban")) bans.add(args[++i]);
        }
        System.setProperty("java.awt.headless", "true");
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(new ServletHolder(new stub.lottery.LotteryServlet()), "/api/*");

        Dating dating = new Dating(version);
        dating.bans.addAll(bans);
        ServletHolder datingHolder = new ServletHolder(new DatingServlet(dating));
        datingHolder.getRegistration().setMultipartConfig(new MultipartConfigElement(dating.photoDir().toString()));
        context.addServlet(datingHolder, "/");

        EngineIoServer engineIo = new EngineIoServer();
        new ChatSocket(dating, new SocketIoServer(engineIo));
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                engineIo.handleRequest(req, resp);
            }
        }), "/socket.io/*");
        WebSocketUpgradeFilter.configureContext(context)
                .addMapping(new ServletPathSpec("/socket.io/*"), (req, resp) -> new JettyWebSocketHandler(engineIo));

        server.setHandler(context);
        server.start();
        System.out.println("stand-in servers on http://127.0.0.1:" + port + "/ (dating version " + version + ")");
        server.join();
    }
}
