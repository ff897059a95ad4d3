package stub.lottery;

import javax.servlet.http.HttpServlet;

/** The lottery stand-in server: every endpoint of the app's sodo Retrofit interfaces. */
public class LotteryServlet extends HttpServlet {
}
