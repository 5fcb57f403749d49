/*
 * Scripts fake HTTP status codes and connectivity results for three kinds of endpoint so failure
 * paths can be exercised at runtime. setTestCase empties six FIFO queues, then fills some of them
 * for the chosen scenario. nextStatus and nextConnectivity then pop one value per request for the
 * given ProviderType, and return the caller's default once that queue is empty. The queues are
 * built only in the static initialiser, and only when enabled is true, so every method here
 * requires enabled to be true.
 */
package se.evrivik.lib.mfr.auth;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.EnumMap;

import se.evrivik.lib.util.log.Logger;

/**
 * Utility class used to simulate testing scenarios
 */
public class TestHarness {

  //------------------------------------------------------------------------
  // Constants
  //

  // Flag used to define runtime testing
  public static final boolean enabled = false;

  /**
   * Scenario most recently passed to setTestCase; starts as NoTest.
   */
  private static ConnectionTestResult currentTest = ConnectionTestResult.NoTest;

  // Defined status codes

  private static ArrayList authStatuses = null,
          resourceStatuses = null,
          serverStatuses = null;

  /**
   * Maps each of the three ProviderType values to its status queue. These are the same list
   * instances as the fields above, so clearing a field clears what nextStatus reads.
   */
  private static EnumMap statusMap = null;

  // Connectivity results

  private static ArrayList authConnectivity = null,
          resourceConnectivity = null,
          serverConnectivity = null;

  /**
   * Same as statusMap, but holding the Boolean connectivity queues read by nextConnectivity.
   */
  private static EnumMap connectivityMap = null;

  //------------------------------------------------------------------------
  // Static initialisation
  //
  static {
    // enabled is a compile-time constant, so only one branch ever runs; with false, every queue
    // and map stays null.
    if (enabled) {
      authStatuses = new ArrayList<>();
      resourceStatuses = new ArrayList<>();
      serverStatuses = new ArrayList<>();
      statusMap = new EnumMap(ProviderType.class);
      statusMap.put(ProviderType.AUTH_PROVIDER, authStatuses);
      statusMap.put(ProviderType.RESOURCE_PROVIDER, resourceStatuses);
      statusMap.put(ProviderType.MFR_SERVER, serverStatuses);

      authConnectivity = new ArrayList<>();
      resourceConnectivity = new ArrayList<>();
      serverConnectivity = new ArrayList<>();
      connectivityMap = new EnumMap(ProviderType.class);
      connectivityMap.put(ProviderType.AUTH_PROVIDER, authConnectivity);
      connectivityMap.put(ProviderType.RESOURCE_PROVIDER, resourceConnectivity);
      connectivityMap.put(ProviderType.MFR_SERVER, serverConnectivity);
    }
    else {
      authStatuses = null;
      resourceStatuses = null;
      serverStatuses = null;
      statusMap = null;
      authConnectivity = null;
      resourceConnectivity = null;
      serverConnectivity = null;
      connectivityMap = null;
    }
  }

  /**
   * Configure the next test scenario.
   *
   * @param testCase The test case to configure.
   */
  public static void setTestCase(ConnectionTestResult testCase) {
    Logger.debug("*** Initialize test case: " + testCase);
    currentTest = testCase;

    // Clearing first drops any values an earlier scenario left unconsumed, so queues never carry
    // over between test cases.
    authStatuses.clear();
    resourceStatuses.clear();
    serverStatuses.clear();

    authConnectivity.clear();
    resourceConnectivity.clear();
    serverConnectivity.clear();

    // Each case queues values in the order requests should receive them; a type whose queue stays
    // empty gets the caller's default every time.
    switch (testCase) {
      case LoginNoConnectivity:
        authConnectivity.add(false);
        break;

      case LoginUnreachable:
        // Unreachable scenarios queue -1 as the status rather than an HTTP code.
        authStatuses.add(-1);
        break;

      case LoginUnauthorized:
        authStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        break;

      case LoginServerError:
        authStatuses.add(HttpURLConnection.HTTP_INTERNAL_ERROR);
        break;

      // Falls through, so a logout scenario scripts exactly the same MFR server queue as the
      // matching auth report scenario.
      case LogoutNoConnectivity:
        // See test case 'AuthReportNoConnectivity'.
      case AuthReportNoConnectivity:
        serverConnectivity.add(false);
        break;

      case LogoutUnreachable:
        // See test case 'AuthReportUnreachable'.
      case AuthReportUnreachable:
        serverStatuses.add(-1);
        break;

      case AuthReportUnauthorized:
        serverStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        break;

      case LogoutServerError:
        // See test case 'AuthReportServerError'.
      case AuthReportServerError:
        serverStatuses.add(HttpURLConnection.HTTP_INTERNAL_ERROR);
        break;

      case ResourceUnauthorized:  // ( ResourceUnauthorized )
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        break;

      case ResourceUnauthorized_Second:  // ( ResourceUnauthorized Second )
        resourceStatuses.add(HttpURLConnection.HTTP_OK);
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        break;

      // Example: resource requests one and two get HTTP_OK, the third gets HTTP_UNAUTHORIZED, and
      // a fourth falls back to its default.
      case ResourceUnauthorized_Third:  // ( ResourceUnauthorized Third )
        resourceStatuses.add(HttpURLConnection.HTTP_OK);
        resourceStatuses.add(HttpURLConnection.HTTP_OK);
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        break;

      case ResourceUnauthorized_RefreshNoConnectivity:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        authConnectivity.add(false);
        break;

      case ResourceUnauthorized_RefreshUnreachable:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        authStatuses.add(-1);
        break;

      case ResourceUnauthorized_RefreshUnauthorized:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        authStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        break;

      case ResourceUnauthorized_RefreshServerError:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        authStatuses.add(HttpURLConnection.HTTP_INTERNAL_ERROR);
        break;

      case ResourceUnauthorized_AuthReportNoConnectivity:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        serverConnectivity.add(false);
        break;

      case ResourceUnauthorized_AuthReportUnreachable:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        serverStatuses.add(-1);
        break;

      case ResourceUnauthorized_AuthReportUnauthorized:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        serverStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        break;

      case ResourceUnauthorized_AuthReportServerError:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        serverStatuses.add(HttpURLConnection.HTTP_INTERNAL_ERROR);
        break;

      // The first auth connectivity check returns true and the second returns false, while the
      // first auth status is HTTP_UNAUTHORIZED.
      case ResourceUnauthorized_RefreshUnauthorized_LoginNoConnectivity:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        authStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        authConnectivity.add(true);
        authConnectivity.add(false);
        break;

      // These two scenarios queue identical values in all three queues.
      case ResourceUnauthorized_RefreshUnauthorized_LoginAuthReportNoConnectivity:
      case ResourceUnauthorized_RefreshUnauthorized_CancelAuthReportNoConnectivity:
        resourceStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        authStatuses.add(HttpURLConnection.HTTP_UNAUTHORIZED);
        serverConnectivity.add(false);
        break;

      // NoTest and any unlisted scenario leave every queue empty, so all requests get their
      // defaults.
      default:
        break;
    }
  }

  /**
   * Get the next test status code for the next request.
   *
   * @param type         The target type.
   * @param defaultValue A default status value to use if there is no configured test status,
   * @param caller       The caller component or callback.
   */
  public static int nextStatus(ProviderType type, int defaultValue, Object caller) {

    int result = defaultValue;
    // type must be one of the three keys put in the static block, and caller must be non-null,
    // since its class name is logged.
    ArrayList list = (ArrayList) statusMap.get(type);
    if (list.isEmpty()) {
      Logger.debug("*** Status [" + caller.getClass().getName() + "] " + type + " undefined => " + result);
    }
    else {
      // remove(0) takes the oldest entry, making each list a FIFO queue consumed once per call;
      // the cast unboxes the stored Integer.
      result = (int) list.remove(0);
      Logger.debug("*** Status [" + caller.getClass().getName() + "] " + type + ": " + result);
    }
    return result;
  }

  /**
   * Get the next connectivity flag for the next request.
   *
   * @param type         The target type.
   * @param defaultValue A default connectivity value to use if there is not configured test result,
   * @param caller       The caller component or callback.
   */
  public static boolean nextConnectivity(ProviderType type, boolean defaultValue, Object caller) {

    boolean result = defaultValue;
    // Same lookup as nextStatus, but on the connectivity queues; the same key and non-null caller
    // requirements apply.
    ArrayList list = (ArrayList) connectivityMap.get(type);
    if (list.isEmpty()) {
      Logger.debug("*** Connectivity [" + caller.getClass().getName() + "] " + type + " undefined => " + result);
    }
    else {
      // Consumes the head value; for example, after LoginNoConnectivity the first AUTH_PROVIDER
      // call returns false and later calls return defaultValue.
      result = (boolean) list.remove(0);
      Logger.debug("*** Connectivity [" + caller.getClass().getName() + "] " + type + ": " + result);
    }

    return result;
  }

}
