/*
 * Holds server addresses in three layers: literal host tables for the online, two development,
 * hotfix, pre-release, test and QITA environments, then switched base fields, then endpoint URLs
 * built from those bases. At class initialization a static block reads an int stored under
 * API_SWITCH_KEY through CacheFactory. It matches the int against the environment codes and copies
 * one table into the switched fields. The endpoint fields are declared after that block, so Java's
 * textual initialization order makes each one concatenate the chosen base. This runs once per
 * class load, so a later change to the stored int has no effect until the class is loaded again.
 */
package com.valleno.common.nniu.core.constants;

import com.valleno.baseplatform.core.cache.CacheFactory;

/**
 * The class has only static fields and one static initializer, and is never instantiated.
 * Declaration order matters here: the static block sits between the base fields it assigns and the
 * endpoint fields that read them. An endpoint moved above the block would read its base before any
 * branch had set it.
 */
public class VallenoCommonApiConstants {
	// 小喇叭直播列表
	public static final String API_APP_HOMELIVE_LIST = "http://web.livecast.example/live_program.json";
	// 黑牛币消费明细入口
	public static final String API_CONSUMER_DETAIL = "http://web.brokerapp.example/order/consumption.html";
	/**
	 * Ends in an empty query value, so a caller appends its own value to the string. It does not
	 * take part in the environment switch.
	 */
	public static final String API_ZNXG_ONLINE = "https://znxg.tools.example/znxg_sztg.html?p=hsjy_1083&u=";
	/**
	 * 接口环境类型
	 */
	public static final int API_DEVELOP1_TYPE = 3;
	/**
	 * Code 4 picks development table B.
	 */
	public static final int API_DEVELOP2_TYPE = 4;
	/**
	 * Code 5 picks the HOTFIX table.
	 */
	public static final int API_HOTFIX_TYPE = 5;
	/**
	 * Code 0 is tested first, so a stored 0 selects the ONLINE table and skips the remaining
	 * comparisons.
	 */
	public static final int API_ONLINE_TYPE = 0;
	/**
	 * Picks the QITA table. A stored value equal to none of the seven codes matches no branch, so
	 * the switched fields keep their declared defaults. Fields without an initializer stay null,
	 * and the ones declared as "" stay empty strings.
	 */
	public static final int API_OTHER_TYPE = 999999999;
	/**
	 * Code 1 picks the API_TEST_* table, except for the HQ pair.
	 */
	public static final int API_TEST1_TYPE = 1;
	/**
	 * Code 2 picks the API_TEST2_* table.
	 */
	public static final int API_TEST2_TYPE = 2;
	/**
	 * 接口环境切换的sp的标记key
	 */
	public static final String API_SWITCH_KEY = "API_SWITCH_KEY";
	// AnIu: the system property valleno.api.strategy, when set, points the old strategy server elsewhere
	public static final String API_STRATEGY = System.getProperty("valleno.api.strategy", "http://203.0.113.10:8085");
	/**
	 * These strategy addresses follow API_STRATEGY. The environment switch never changes them.
	 */
	public static final String API_STRATEGY_DETAIL = API_STRATEGY + "/strategy/alldata";
	/**
	 * API_STRATEGY comes from System.getProperty, so it is not a compile-time constant. These
	 * concatenations therefore run at class initialization in declaration order, after it. With
	 * the property set to some base B, this field is B followed by /strategy/history.
	 */
	public static final String API_STRATEGY_HISTORY = API_STRATEGY + "/strategy/history";
	public static final String API_STRATEGY_LIST = API_STRATEGY + "/strategy/list";
	public static final String API_STRATEGY_PROFIT = API_STRATEGY + "/strategy/profit";
	/**
	 * 生产环境
	 */
	public static final String API_ONLINE_ACTIVE = "https://active2.brokerapp.example";
	/**
	 * Literal final Strings like these are compile-time constants that the Java compiler copies
	 * into any class reading them directly. A changed host reaches such readers only when they are
	 * recompiled, while the switched fields below receive it at runtime.
	 */
	public static final String API_ONLINE_ADVISOR = "https://advisor2.brokerapp.example";
	public static final String API_ONLINE_BOX = "https://box2.brokerapp.example";
	public static final String API_ONLINE_BUSINESS = "https://buss2.brokerapp.example";
	public static final String API_ONLINE_CMS = "https://cms2.brokerapp.example";
	public static final String API_ONLINE_HQ = "https://mkbj.brokerapp.example";
	/**
	 * Holds the same string as API_ONLINE_MAPI, so with code 0 API_HQ_OP and API_MAPI point at one
	 * host.
	 */
	public static final String API_ONLINE_HQ_OP = "https://mapi2.brokerapp.example";
	public static final String API_ONLINE_MAPI = "https://mapi2.brokerapp.example";
	public static final String API_ONLINE_PUSH = "https://pusher2.brokerapp.example";
	public static final String API_ONLINE_READ_LIST = "https://read2.brokerapp.example";
	public static final String API_ONLINE_RESEARCHREPORT_STAT = "https://researchreport2.brokerapp.example";
	/**
	 * Same host as API_ONLINE_WEB_MOBILE. The online branch copies it into
	 * API_FINAL_SIRENZUNXIANG_DETAIL.
	 */
	public static final String API_ONLINE_SIRENZUNXIANG = "https://mobile.brokerapp.example";
	/**
	 * The online branch copies this one into API_FINAL_SIRENZUNXIANG_HOME, a host separate from
	 * the detail one.
	 */
	public static final String API_ONLINE_SIRENZUNXIANG_HOME = "https://szactive.brokerapp.example";
	/**
	 * 统计服务器地址，和研报通用stat一级域名
	 */
	public static final String API_ONLINE_STAT = "https://stat2.brokerapp.example";
	/**
	 * The online branch copies this into API_STRATEGY_BASE, and the quant endpoints near the end
	 * of the class are built on that field.
	 */
	public static final String API_ONLINE_STRATEGY = "https://quant2.brokerapp.example";
	public static final String API_ONLINE_WEB = "https://web2.brokerapp.example";
	/**
	 * Becomes API_WEB_M with code 0, the base for the mapp, diagnosis and share-live addresses.
	 */
	public static final String API_ONLINE_WEB_M = "https://m2.brokerapp.example";
	public static final String API_ONLINE_WEB_MOBILE = "https://mobile.brokerapp.example";

	// -------------开发环境----------------
	// 环境A
	public static final String API_DEVELOP_MAPI = "http://mapi-dev1.brokerapp.example";
	/**
	 * Development table A, copied by the code-3 branch. Most of its hosts use plain http.
	 */
	public static final String API_DEVELOP_BOX = "http://box-dev1.brokerapp.example";
	public static final String API_DEVELOP_SIRENZUNXIANG_HOME = "http://szactive-dev1.brokerapp.example";
	public static final String API_DEVELOP_SIRENZUNXIANG = "http://mobile-dev1.brokerapp.example";
	public static final String API_DEVELOP_READ_LIST = "http://read-dev1.brokerapp.example";
	public static final String API_DEVELOP_CMS = "http://cms-dev1.brokerapp.example";
	public static final String API_DEVELOP_BUSINESS = "http://buss2-dev1.brokerapp.example";
	public static final String API_DEVELOP_ADVISOR = "http://advisor-dev1.brokerapp.example";
	public static final String API_DEVELOP_WEB = "http://web-dev1.brokerapp.example";
	public static final String API_DEVELOP_WEB_MOBILE = "http://mobile-dev1.brokerapp.example";
	public static final String API_DEVELOP_PUSH = "http://pusher-dev1.brokerapp.example";
	public static final String API_DEVELOP_ACTIVE = "http://active-dev1.brokerapp.example";
	/**
	 * The stat and research-report hosts in this table use https, unlike most of its other
	 * entries.
	 */
	public static final String API_DEVELOP_STAT = "https://stat-dev1.brokerapp.example";
	public static final String API_DEVELOP_RESEARCHREPORT_STAT = "https://researchreport-dev1.brokerapp.example";
	public static final String API_DEVELOP_STRATEGY = "http://quant-dev1.brokerapp.example";
	public static final String API_DEVELOP_WEB_M = "http://m-dev1.brokerapp.example";
	/**
	 * Every non-online table gives HQ and HQ_OP the same two test hosts, so only code 0 gives
	 * API_HQ and API_HQ_OP different hosts.
	 */
	public static final String API_DEVELOP_HQ = "https://mkbj-test.brokerapp.example";
	public static final String API_DEVELOP_HQ_OP = "https://mapi-test.brokerapp.example";

	// 环境B
	public static final String API_DEVELOP2_MAPI = "http://mapi-dev2.brokerapp.example";
	/**
	 * Development table B, copied by the code-4 branch. It mirrors table A, with a dev2 host for
	 * each entry.
	 */
	public static final String API_DEVELOP2_BOX = "http://box-dev2.brokerapp.example";
	public static final String API_DEVELOP2_SIRENZUNXIANG_HOME = "http://szactive-dev2.brokerapp.example";
	public static final String API_DEVELOP2_SIRENZUNXIANG = "http://mobile-dev2.brokerapp.example";
	public static final String API_DEVELOP2_READ_LIST = "http://read-dev2.brokerapp.example";
	public static final String API_DEVELOP2_CMS = "http://cms-dev2.brokerapp.example";
	public static final String API_DEVELOP2_BUSINESS = "http://buss2-dev2.brokerapp.example";
	public static final String API_DEVELOP2_ADVISOR = "http://advisor-dev2.brokerapp.example";
	public static final String API_DEVELOP2_WEB = "http://web-dev2.brokerapp.example";
	public static final String API_DEVELOP2_WEB_MOBILE = "http://mobile-dev2.brokerapp.example";
	public static final String API_DEVELOP2_PUSH = "http://pusher-dev2.brokerapp.example";
	public static final String API_DEVELOP2_ACTIVE = "http://active-dev2.brokerapp.example";
	public static final String API_DEVELOP2_STAT = "https://stat-dev2.brokerapp.example";
	public static final String API_DEVELOP2_RESEARCHREPORT_STAT = "https://researchreport-dev2.brokerapp.example";
	public static final String API_DEVELOP2_STRATEGY = "http://quant-dev2.brokerapp.example";
	public static final String API_DEVELOP2_WEB_M = "http://m-dev2.brokerapp.example";
	public static final String API_DEVELOP2_HQ = "https://mkbj-test.brokerapp.example";
	public static final String API_DEVELOP2_HQ_OP = "https://mapi-test.brokerapp.example";

	// -------------bug环境----------------
	public static final String API_HOTFIX_MAPI = "https://mapi-bug.brokerapp.example";
	/**
	 * Hotfix table, copied by the code-5 branch. Every entry uses https.
	 */
	public static final String API_HOTFIX_BOX = "https://box-bug.brokerapp.example";
	public static final String API_HOTFIX_SIRENZUNXIANG_HOME = "https://szactive-bug.brokerapp.example";
	public static final String API_HOTFIX_SIRENZUNXIANG = "https://mobile-bug.brokerapp.example";
	public static final String API_HOTFIX_READ_LIST = "https://read-bug.brokerapp.example";
	public static final String API_HOTFIX_CMS = "https://cms-bug.brokerapp.example";
	public static final String API_HOTFIX_BUSINESS = "https://buss2-bug.brokerapp.example";
	public static final String API_HOTFIX_ADVISOR = "https://advisor-bug.brokerapp.example";
	public static final String API_HOTFIX_WEB = "https://web-bug.brokerapp.example";
	public static final String API_HOTFIX_WEB_MOBILE = "https://mobile-bug.brokerapp.example";
	public static final String API_HOTFIX_PUSH = "https://pusher-bug.brokerapp.example";
	public static final String API_HOTFIX_ACTIVE = "https://active-bug.brokerapp.example";
	public static final String API_HOTFIX_STAT = "https://stat-bug.brokerapp.example";
	public static final String API_HOTFIX_RESEARCHREPORT_STAT = "https://researchreport-bug.brokerapp.example";
	public static final String API_HOTFIX_STRATEGY = "https://quant-bug.brokerapp.example";
	public static final String API_HOTFIX_WEB_M = "https://m-bug.brokerapp.example";
	public static final String API_HOTFIX_HQ = "https://mkbj-test.brokerapp.example";
	public static final String API_HOTFIX_HQ_OP = "https://mapi-test.brokerapp.example";

	// -------------预上线----------------
	public static final String API_TEST2_HQ = "https://mkbj-test.brokerapp.example";
	/**
	 * The code-1 branch also reads these TEST2 HQ constants, so codes 1 and 2 resolve HQ and HQ_OP
	 * to the same hosts.
	 */
	public static final String API_TEST2_HQ_OP = "https://mapi-test.brokerapp.example";

	/**
	 * Pre-release table, copied by the code-2 branch.
	 */
	public static final String API_TEST2_MAPI = "https://mapi-test2.brokerapp.example";
	public static final String API_TEST2_BOX = "https://box-test2.brokerapp.example";
	/**
	 * Spelled with a doubled G. The code-2 branch reads these two names when it fills the
	 * SIRENZUNXIANG fields, so a rename has to change both places.
	 */
	public static final String API_TEST2_SIRENZUNXIANGG_HOME = "https://szactive-test2.brokerapp.example";
	public static final String API_TEST2_SIRENZUNXIANGG = "https://mobile-test2.brokerapp.example";
	public static final String API_TEST2_READ_LIST = "https://read-test2.brokerapp.example";
	public static final String API_TEST2_STRATEGY = "https://quant-test2.brokerapp.example";
	public static final String API_TEST2_CMS = "https://cms-test2.brokerapp.example";
	public static final String API_TEST2_BUSINESS = "https://buss2-test2.brokerapp.example";
	public static final String API_TEST2_ADVISOR = "https://advisor-test2.brokerapp.example";
	public static final String API_TEST2_PUSH = "https://pusher-test2.brokerapp.example";
	public static final String API_TEST2_WEB = "https://web-test2.brokerapp.example";
	public static final String API_TEST2_WEB_MOBILE = "https://mobile-test2.brokerapp.example";
	public static final String API_TEST2_ACTIVE = "https://active-test2.brokerapp.example";
	public static final String API_TEST2_STAT = "https://stat-test2.brokerapp.example";
	public static final String API_TEST2_RESEARCHREPORT_STAT = "https://researchreport-test2.brokerapp.example";
	public static final String API_TEST2_WEB_M = "https://m-test2.brokerapp.example";

	// -------------测试上线----------------
	public static final String API_TEST_MAPI = "https://mapi-test.brokerapp.example";
	/**
	 * Test table, copied by the code-1 branch. That branch takes HQ and HQ_OP from the TEST2
	 * constants instead.
	 */
	public static final String API_TEST_BOX = "https://box-test.brokerapp.example";
	public static final String API_TEST_SIRENZUNXIANG_HOME = "https://szactive-test.brokerapp.example";
	public static final String API_TEST_SIRENZUNXIANG = "https://mobile-test.brokerapp.example";
	public static final String API_TEST_READ_LIST = "https://read-test.brokerapp.example";
	public static final String API_TEST_STRATEGY = "https://quant-test.brokerapp.example";
	public static final String API_TEST_CMS = "https://cms-test.brokerapp.example";
	public static final String API_TEST_BUSINESS = "https://buss2-test.brokerapp.example";
	public static final String API_TEST_ADVISOR = "https://advisor-test.brokerapp.example";
	public static final String API_TEST_PUSH = "https://pusher-test.brokerapp.example";
	public static final String API_TEST_WEB = "https://web-test.brokerapp.example";
	public static final String API_TEST_WEB_MOBILE = "https://mobile-test.brokerapp.example";
	public static final String API_TEST_ACTIVE = "https://active-test.brokerapp.example";
	public static final String API_TEST_STAT = "https://stat-test.brokerapp.example";
	public static final String API_TEST_RESEARCHREPORT_STAT = "https://researchreport-test.brokerapp.example";
	public static final String API_TEST_WEB_M = "https://m-test.brokerapp.example";
	public static final String API_TEST_HQ = "https://mkbj-test.brokerapp.example";
	public static final String API_TEST_HQ_OP = "https://mapi-test.brokerapp.example";

	// -------------其他环境----------------
	public static final String API_QITA_MAPI = "https://mapi-test-im.brokerapp.example";
	/**
	 * Table for code 999999999. Several of its entries point at test-im hosts.
	 */
	public static final String API_QITA_BOX = "https://box-test-im.brokerapp.example";
	/**
	 * These two reuse the pre-release hosts instead of test-im ones.
	 */
	public static final String API_QITA_SIRENZUNXIANG_HOME = "https://szactive-test2.brokerapp.example";
	public static final String API_QITA_SIRENZUNXIANG = "https://mobile-test2.brokerapp.example";
	public static final String API_QITA_READ_LIST = "https://read-test-im.brokerapp.example";
	public static final String API_QITA_STRATEGY = "https://quant-test-im.brokerapp.example";
	public static final String API_QITA_CMS = "https://cms-test-im.brokerapp.example";
	public static final String API_QITA_BUSINESS = "https://buss2-test-im.brokerapp.example";
	public static final String API_QITA_ADVISOR = "https://advisor-test-im.brokerapp.example";
	public static final String API_QITA_PUSH = "https://push-test-im.brokerapp.example";
	public static final String API_QITA_WEB = "https://web-test-im.brokerapp.example";
	public static final String API_QITA_WEB_MOBILE = "https://mobile-test-im.brokerapp.example";
	public static final String API_QITA_ACTIVE = "https://active-test-im.brokerapp.example";
	/**
	 * Stat and research-report share one pre-release host in this table, so with code 999999999
	 * API_FINAL_STAT and API_RESEARCHREPORT_STAT are equal.
	 */
	public static final String API_QITA_STAT = "https://stat-test2.brokerapp.example";
	public static final String API_QITA_RESEARCHREPORT_STAT = "https://stat-test2.brokerapp.example";
	public static final String API_QITA_WEB_M = "https://m-test-im.brokerapp.example";
	public static final String API_QITA_HQ = "https://mkbj-test.brokerapp.example";
	public static final String API_QITA_HQ_OP = "https://mapi-test.brokerapp.example";

	/**
	 * 机器人问答服务地址
	 */
	public static final String HOTFIX_ROBOT = "https://search-bug.brokerapp.example";
	/**
	 * One question-answer host per environment. The matching branch copies it into API_ROBOT_URL,
	 * which the two robot endpoints are built on.
	 */
	public static final String TEST_ROBOT = "https://search-test.brokerapp.example";
	public static final String TEST2_ROBOT = "https://search-test2.brokerapp.example";
	public static final String DEVELOP_ROBOT = "http://search-dev1.brokerapp.example";
	public static final String DEVELOP2_ROBOT = "http://search-dev2.brokerapp.example";
	public static final String ONLINE_ROBOT = "https://search2.brokerapp.example";
	/**
	 * 其他环境
	 */
	public static final String QITA_ROBOT = "https://search-test-im.brokerapp.example";

	/**
	 * The push app name is "hn" only in the online table. Each other table uses "hn_test", and the
	 * chosen one lands in PUSH_APPNAME.
	 */
	public static final String HOTFIX_PUSH_APPNAME = "hn_test";
	public static final String TEST_PUSH_APPNAME = "hn_test";
	public static final String TEST2_PUSH_APPNAME = "hn_test";
	public static final String DEVELOP_PUSH_APPNAME = "hn_test";
	public static final String DEVELOP2_PUSH_APPNAME = "hn_test";
	public static final String ONLINE_PUSH_APPNAME = "hn";

	public static final String QITA_PUSH_APPNAME = "hn_test";

	/**
	 * Starts as an empty string and keeps it if no branch matches. The robot endpoints then
	 * consist of their path alone.
	 */
	public static String API_ROBOT_URL = "";
	// 活动地址
	public static String API_ACTIVE = "";

	/**
	 * Set to "" before the static block runs, because field initializers and static blocks execute
	 * in textual order. The matching branch then overwrites each of these.
	 */
	public static String API_FINAL_SIRENZUNXIANG_DETAIL = "";
	public static String API_FINAL_SIRENZUNXIANG_HOME = "";
	public static String API_FINAL_READ_LIST = "";
	public static String API_FINAL_STAT = "";

	/**
	 * 研报统计
	 */

	public static String API_RESEARCHREPORT_STAT = "";
	/**
	 * 增加环信公共的服务器地址
	 */

	public static String API_MAPI;
	/**
	 * 增加环信公共的服务器地址
	 */
	public static String API_ADVISOR;
	/**
	 * These switched fields have no initializer, so they stay null until a branch assigns them.
	 * Java string concatenation turns a null base into the text null, so endpoints built on an
	 * unassigned base start with that text.
	 */
	public static String API_BOX;
	public static String API_CMS;
	public static String API_PUSH;
	public static String API_WEB;
	public static String API_WEB_M;
	public static String API_WEB_MOBILE;
	public static String API_BUSINESS;

	/**
	 * Base for every quant endpoint. It receives the STRATEGY entry of the chosen table.
	 */
	public static String API_STRATEGY_BASE;
	/**
	 * 推送的键值
	 */
	public static String PUSH_APPNAME;

	/**
	 * Filled from the HQ entries. For every code except 0 it holds the shared test host.
	 */
	public static String API_HQ;
	public static String API_HQ_OP;

	static {
		// Reads the stored switch value through the CacheFactory helper and compares it with each
		// environment code in turn. The read is repeated for every else-if that is reached, and
		// the first equal code copies its table into the switched fields. For example, a stored 3
		// fails the 0, 1 and 2 tests and copies the API_DEVELOP_* values, so API_MAPI becomes the
		// dev1 mapi host.
		if (CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(API_SWITCH_KEY) == API_ONLINE_TYPE) {
			// Each of the seven branches assigns the same 20 fields. A new switched field must be
			// set in all seven, or that environment leaves it at its default.
			API_MAPI = API_ONLINE_MAPI;
			API_ADVISOR = API_ONLINE_ADVISOR;
			API_BOX = API_ONLINE_BOX;
			API_CMS = API_ONLINE_CMS;
			API_PUSH = API_ONLINE_PUSH;
			API_WEB = API_ONLINE_WEB;
			API_WEB_M = API_ONLINE_WEB_M;
			API_WEB_MOBILE = API_ONLINE_WEB_MOBILE;
			API_BUSINESS = API_ONLINE_BUSINESS;
			API_STRATEGY_BASE = API_ONLINE_STRATEGY;
			PUSH_APPNAME = ONLINE_PUSH_APPNAME;
			API_ROBOT_URL = ONLINE_ROBOT;
			API_ACTIVE = API_ONLINE_ACTIVE;
			API_FINAL_READ_LIST = API_ONLINE_READ_LIST;
			// The DETAIL field takes the SIRENZUNXIANG host, while the HOME field takes the
			// separate SIRENZUNXIANG_HOME host.
			API_FINAL_SIRENZUNXIANG_DETAIL = API_ONLINE_SIRENZUNXIANG;
			API_FINAL_SIRENZUNXIANG_HOME = API_ONLINE_SIRENZUNXIANG_HOME;
			API_FINAL_STAT = API_ONLINE_STAT;
			API_RESEARCHREPORT_STAT = API_ONLINE_RESEARCHREPORT_STAT;
			API_HQ = API_ONLINE_HQ;
			API_HQ_OP = API_ONLINE_HQ_OP;
		} else if (CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(API_SWITCH_KEY) == API_TEST1_TYPE) {
			// Code 1 copies the API_TEST_* table.
			API_MAPI = API_TEST_MAPI;
			API_ADVISOR = API_TEST_ADVISOR;
			API_BOX = API_TEST_BOX;
			API_CMS = API_TEST_CMS;
			API_PUSH = API_TEST_PUSH;
			API_WEB = API_TEST_WEB;
			API_WEB_M = API_TEST_WEB_M;
			API_WEB_MOBILE = API_TEST_WEB_MOBILE;
			API_BUSINESS = API_TEST_BUSINESS;
			API_STRATEGY_BASE = API_TEST_STRATEGY;
			PUSH_APPNAME = TEST_PUSH_APPNAME;
			API_ROBOT_URL = TEST_ROBOT;
			API_ACTIVE = API_TEST_ACTIVE;
			API_FINAL_READ_LIST = API_TEST_READ_LIST;
			API_FINAL_SIRENZUNXIANG_DETAIL = API_TEST_SIRENZUNXIANG;
			API_FINAL_SIRENZUNXIANG_HOME = API_TEST_SIRENZUNXIANG_HOME;
			API_FINAL_STAT = API_TEST_STAT;
			API_RESEARCHREPORT_STAT = API_TEST_RESEARCHREPORT_STAT;
			// This branch takes HQ and HQ_OP from the TEST2 constants, whose strings equal
			// API_TEST_HQ and API_TEST_HQ_OP.
			API_HQ = API_TEST2_HQ;
			API_HQ_OP = API_TEST2_HQ_OP;
		} else if (CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(API_SWITCH_KEY) == API_TEST2_TYPE) {
			// Code 2 copies the API_TEST2_* table.
			API_MAPI = API_TEST2_MAPI;
			API_ADVISOR = API_TEST2_ADVISOR;
			API_BOX = API_TEST2_BOX;
			API_CMS = API_TEST2_CMS;
			API_PUSH = API_TEST2_PUSH;
			API_WEB = API_TEST2_WEB;
			API_WEB_M = API_TEST2_WEB_M;
			API_WEB_MOBILE = API_TEST2_WEB_MOBILE;
			API_BUSINESS = API_TEST2_BUSINESS;
			API_STRATEGY_BASE = API_TEST2_STRATEGY;
			PUSH_APPNAME = TEST2_PUSH_APPNAME;
			API_ROBOT_URL = TEST2_ROBOT;
			API_ACTIVE = API_TEST2_ACTIVE;
			API_FINAL_READ_LIST = API_TEST2_READ_LIST;
			// Reads the doubled-G constant names.
			API_FINAL_SIRENZUNXIANG_DETAIL = API_TEST2_SIRENZUNXIANGG;
			API_FINAL_SIRENZUNXIANG_HOME = API_TEST2_SIRENZUNXIANGG_HOME;
			API_FINAL_STAT = API_TEST2_STAT;
			API_RESEARCHREPORT_STAT = API_TEST2_RESEARCHREPORT_STAT;
			API_HQ = API_TEST2_HQ;
			API_HQ_OP = API_TEST2_HQ_OP;
		} else if (CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(API_SWITCH_KEY) == API_DEVELOP1_TYPE) {
			// Code 3 copies development table A.
			API_MAPI = API_DEVELOP_MAPI;
			API_ADVISOR = API_DEVELOP_ADVISOR;
			API_BOX = API_DEVELOP_BOX;
			API_CMS = API_DEVELOP_CMS;
			API_PUSH = API_DEVELOP_PUSH;
			API_WEB = API_DEVELOP_WEB;
			API_WEB_M = API_DEVELOP_WEB_M;
			API_WEB_MOBILE = API_DEVELOP_WEB_MOBILE;
			API_BUSINESS = API_DEVELOP_BUSINESS;
			API_STRATEGY_BASE = API_DEVELOP_STRATEGY;
			PUSH_APPNAME = DEVELOP_PUSH_APPNAME;
			API_ROBOT_URL = DEVELOP_ROBOT;
			API_ACTIVE = API_DEVELOP_ACTIVE;
			API_FINAL_READ_LIST = API_DEVELOP_READ_LIST;
			API_FINAL_SIRENZUNXIANG_DETAIL = API_DEVELOP_SIRENZUNXIANG;
			API_FINAL_SIRENZUNXIANG_HOME = API_DEVELOP_SIRENZUNXIANG_HOME;
			API_FINAL_STAT = API_DEVELOP_STAT;
			API_RESEARCHREPORT_STAT = API_DEVELOP_RESEARCHREPORT_STAT;
			API_HQ = API_DEVELOP_HQ;
			API_HQ_OP = API_DEVELOP_HQ_OP;
		} else if (CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(API_SWITCH_KEY) == API_DEVELOP2_TYPE) {
			// Code 4 copies development table B.
			API_MAPI = API_DEVELOP2_MAPI;
			API_ADVISOR = API_DEVELOP2_ADVISOR;
			API_BOX = API_DEVELOP2_BOX;
			API_CMS = API_DEVELOP2_CMS;
			API_PUSH = API_DEVELOP2_PUSH;
			API_WEB = API_DEVELOP2_WEB;
			API_WEB_M = API_DEVELOP2_WEB_M;
			API_WEB_MOBILE = API_DEVELOP2_WEB_MOBILE;
			API_BUSINESS = API_DEVELOP2_BUSINESS;
			API_STRATEGY_BASE = API_DEVELOP2_STRATEGY;
			PUSH_APPNAME = DEVELOP2_PUSH_APPNAME;
			API_ROBOT_URL = DEVELOP2_ROBOT;
			API_ACTIVE = API_DEVELOP2_ACTIVE;
			API_FINAL_READ_LIST = API_DEVELOP2_READ_LIST;
			API_FINAL_SIRENZUNXIANG_DETAIL = API_DEVELOP2_SIRENZUNXIANG;
			API_FINAL_SIRENZUNXIANG_HOME = API_DEVELOP2_SIRENZUNXIANG_HOME;
			API_FINAL_STAT = API_DEVELOP2_STAT;
			API_RESEARCHREPORT_STAT = API_DEVELOP2_RESEARCHREPORT_STAT;
			API_HQ = API_DEVELOP2_HQ;
			API_HQ_OP = API_DEVELOP2_HQ_OP;
		} else if (CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(API_SWITCH_KEY) == API_HOTFIX_TYPE) {
			// Code 5 copies the hotfix table.
			API_MAPI = API_HOTFIX_MAPI;
			API_ADVISOR = API_HOTFIX_ADVISOR;
			API_BOX = API_HOTFIX_BOX;
			API_CMS = API_HOTFIX_CMS;
			API_PUSH = API_HOTFIX_PUSH;
			API_WEB = API_HOTFIX_WEB;
			API_WEB_M = API_HOTFIX_WEB_M;
			API_WEB_MOBILE = API_HOTFIX_WEB_MOBILE;
			API_BUSINESS = API_HOTFIX_BUSINESS;
			API_STRATEGY_BASE = API_HOTFIX_STRATEGY;
			PUSH_APPNAME = HOTFIX_PUSH_APPNAME;
			API_ROBOT_URL = HOTFIX_ROBOT;
			API_ACTIVE = API_HOTFIX_ACTIVE;
			API_FINAL_READ_LIST = API_HOTFIX_READ_LIST;
			API_FINAL_SIRENZUNXIANG_DETAIL = API_HOTFIX_SIRENZUNXIANG;
			API_FINAL_SIRENZUNXIANG_HOME = API_HOTFIX_SIRENZUNXIANG_HOME;
			API_FINAL_STAT = API_HOTFIX_STAT;
			API_RESEARCHREPORT_STAT = API_HOTFIX_RESEARCHREPORT_STAT;
			API_HQ = API_HOTFIX_HQ;
			API_HQ_OP = API_HOTFIX_HQ_OP;
		} else if (CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(API_SWITCH_KEY) == API_OTHER_TYPE) {
			// Code 999999999 copies the QITA table.
			API_MAPI = API_QITA_MAPI;
			API_ADVISOR = API_QITA_ADVISOR;
			API_BOX = API_QITA_BOX;
			API_CMS = API_QITA_CMS;
			API_PUSH = API_QITA_PUSH;
			API_WEB = API_QITA_WEB;

			API_WEB_MOBILE = API_QITA_WEB_MOBILE;
			API_BUSINESS = API_QITA_BUSINESS;
			API_STRATEGY_BASE = API_QITA_STRATEGY;
			PUSH_APPNAME = QITA_PUSH_APPNAME;
			API_ROBOT_URL = QITA_ROBOT;
			API_ACTIVE = API_QITA_ACTIVE;
			API_FINAL_READ_LIST = API_QITA_READ_LIST;
			API_FINAL_SIRENZUNXIANG_DETAIL = API_QITA_SIRENZUNXIANG;
			API_FINAL_SIRENZUNXIANG_HOME = API_QITA_SIRENZUNXIANG_HOME;
			API_FINAL_STAT = API_QITA_STAT;
			API_RESEARCHREPORT_STAT = API_QITA_RESEARCHREPORT_STAT;

			// Unlike the other branches, this one sets WEB_M after the statistics fields. The
			// order inside a branch has no effect, because nothing reads these fields until the
			// block ends.
			API_WEB_M = API_QITA_WEB_M;
			API_HQ = API_QITA_HQ;
			API_HQ_OP = API_QITA_HQ_OP;
		}
	}

	/**
	 * The endpoint fields start here, below the static block, so each concatenation reads the base
	 * already chosen. With code 0 this one is API_ONLINE_MAPI followed by /api/member/follow/type.
	 * Had no branch matched, it would read null/api/member/follow/type.
	 */
	public static final String API_MEMBER_FOLLOW_BY_MEMBER_GUID = API_MAPI
			+ "/api/member/follow/type";
	/**
	 * Same mapi base as the follow address, differing only in the unfollow path segment.
	 */
	public static final String API_MEMBER_UNFOLLOW_BY_MEMBER_GUID = API_MAPI
			+ "/api/member/unfollow/type";
	public static final String API_MEMBER_GET_FOLLOWS_BY_MEMBER_GUID = API_MAPI
			+ "/api/member/follow/list";

	// cms目录接口
	public static final String API_CMS_CATEGORY = API_CMS + "/api/cms/category";
	// weblive广告图
	public static final String API_ADVERTS_WEBLIVE = API_CMS
			+ "/api/adverts/weblive";
	// 财金访谈列表
	public static final String API_CMS_FINACE_LIST = API_CMS
			+ "/api/cms/finace/list";
	// 精选（官网畅读）
	public static final String API_CMS_FINACE_HOT = API_CMS
			+ "/api/cms/finace/hot?limit=&latest_stamp=";
	// 姑妄言专栏/实盘交流/策略心得/道德经悟列表
	public static final String API_CMS_MAGAZINE_LIST = API_CMS
			+ "/api/cms/magazine/list?";
	// 姑妄言专栏/实盘交流/策略心得/道德经悟精选
	public static final String API_CMS_MAGAZINE_HOT = API_CMS
			+ "/api/cms/magazine/hot?type=&limit=&latest_stamp=";
	// 文章详情
	public static final String API_CMS_ARTICLES = API_CMS + "/api/cms/articles/";

	// 获取广告列表
	public static final String API_ADVERTS_BY_POSITION = API_CMS
			+ "/api/adverts?position=";
	// 热门直播间
	public static final String API_WEBLIVE_ROOM_HOT = API_ADVISOR
			+ "/api/weblive/room/hot?";
	// 直播间分类
	public static final String API_WEBLIVE_CATEGORY = API_ADVISOR
			+ "/api/weblive/category";
	/**
	 * Fixed list path on the advisor base, with no trailing parameter.
	 */
	public static final String API_WEBLIVE_ROOM_LIST = API_ADVISOR
			+ "/api/weblive/room/list";
	/**
	 * Ends with a slash so the caller appends one path segment. API_WEBLIVE_ROOMS_ROOM_NUMBER uses
	 * this same prefix with a fixed segment.
	 */
	public static final String API_WEBLIVE_ROOMS_BY_ROOM_GUID = API_ADVISOR
			+ "/api/weblive/rooms/";
	/**
	 * Join variant of the rooms prefix, also left open with a slash for an appended segment.
	 */
	public static final String API_WEBLIVE_ROOMS_BY_ROOM_GUID_JOIN = API_ADVISOR
			+ "/api/weblive/rooms/join/";
	/**
	 * The schedule and messages addresses are open-ended in the same way, so a caller completes
	 * each with one more segment.
	 */
	public static final String API_WEBLIVE_ROOM_SCHEDULE_ROOM_GUID = API_ADVISOR
			+ "/api/weblive/room/schedule/";
	public static final String API_WEBLIVE_ROOM_MESSAGES = API_ADVISOR
			+ "/api/weblive/messages/";
	// 验证码
	public static final String API_SECURITY_IMAGE_CAPTCHA = API_MAPI
			+ "/api/security/image/captcha";
	/**
	 * The four SMS addresses share the /api/security/sms prefix on the mapi base and differ only
	 * in the last segment.
	 */
	public static final String API_SECURITY_SMS_SEND = API_MAPI
			+ "/api/security/sms/send";
	public static final String API_SECURITY_SMS_RESEND = API_MAPI
			+ "/api/security/sms/resend";
	public static final String API_SECURITY_SMS_CHECK = API_MAPI
			+ "/api/security/sms/check";
	public static final String API_SECURITY_SMS_SENDCAPTCHA = API_MAPI
			+ "/api/security/sms/sendcaptcha";
	// 注册
	public static final String API_MEMBER_SIGNUP = API_MAPI
			+ "/api/member/signup";
	// 登录
	public static final String API_MEMBER_SIGNIN = API_MAPI
			+ "/api/member/signin";
	// 上传设备用户id接口
	public static final String API_OPERATION_CALLBACK = API_ADVISOR
			+ "/api/operation/callback";

	// 授权码
	public static final String API_AUTH_CODE = API_MAPI
			+ "/api/v2/security/authorize?response_type=base&client_id=";
	// 获取验证码
	public static final String API_SMS_CODE = API_MAPI
			+ "/api/v2/security/sms/send?response_type=base&client_id=";
	// 快速登录
	public static final String API_FAST_LOGIN_ = API_MAPI
			+ "/api/v2/user/fastlogin?client_id=";
	// 注册
	public static final String API_REGISTER = API_MAPI
			+ "/api/v2/user/register?client_id=";

	/**
	 * Ends with a slash for an appended segment, unlike the neighbouring v2 user addresses, which
	 * end in client_id= for an appended value.
	 */
	public static final String API_THIRD_LOGIN = API_MAPI
			+ "/api/v2/user/third/";
	// 账号登录
	public static final String API_ACCOUNT_LOGIN_ = API_MAPI
			+ "/api/v2/user/login?client_id=";
	// 图形验证码
	public static final String API_IMAGE_VERFI = API_MAPI
			+ "/api/v2/security/image/captcha?client_id=";
	// 重置密码
	public static final String API_RESET_PASSWD = API_MAPI
			+ "/api/v2/user/reset_passwd?client_id=";
	// 绑定手机号
	public static final String API_BIND_PHONE_NUM = API_MAPI
			+ "/api/v2/user/bindMobile?client_id=";
	// 获取用户信息 接口
	public static final String API_GET_USER_INFO = API_MAPI
			+ "/api/v2/user/profile";

	// 用access_token获取用户信息
	public static final String NEW_API_GET_USER_INFO_VERSION = API_MAPI
			+ "/api/v2/user/profile?access_token=";
	// 个人尊享详情页面
	public static final String PRIVATEENJOYMENT = API_FINAL_SIRENZUNXIANG_DETAIL
			+ "/mine/enjoy/PersonEnjoy?access_token=";
	// 尊享草盘
	public static final String ZUNXIANGCAOPANDETAIL = API_FINAL_SIRENZUNXIANG_DETAIL
			+ "/strategy/";
	// 新个人尊享首页
	public static final String PRIVATEENJOYMENTHOME = API_FINAL_SIRENZUNXIANG_HOME
			+ "/extreme/index.html?wbversion=2.0.2&access_token=";
	// 获取机器人推荐问题接口
	public static final String API_URL_ROBOT_RECOMMEND = API_ROBOT_URL
			+ "/search/question_answer/recommend.jspa";
	// 机器人请求正常聊天接口
	public static final String API_URL_ROBOT_NORMAL = API_ROBOT_URL
			+ "/search/question_answer/search.jspa?question=";

	// 小白订单
	public static final String API_ODERLIST = API_WEB_MOBILE + "/mine/order/orderList";
	// m站总地址
	public static final String API_MAPP = API_WEB_M + "/mapp";
	// 开始诊断接口
	public static String API_DIAGNOSIS_STOCK = API_WEB_M
			+ "/diagnose/index.html?stock_code=";
	// 分享直播间地址
	public static String API_SHARE_LIVE_URL = API_WEB_M
			+ "/sharelive/shareLive/shareLive.html";
	// 获取环信的授权码
	public static final String API_TOKEN = API_MAPI + "/api/token?id=";
	/**
	 * Same path as API_TOKEN without its ?id= query.
	 */
	public static final String API_TOKEN_REFRESH = API_MAPI + "/api/token";

	// 更新环信token
	public static final String NEW_API_TOKEN_REFRESH = API_MAPI
			+ "/api/v2/user/reftoken?access_token=";
	// 获取启动广告图
	public static final String API_AD = API_CMS + "/api/adverts/openad";
	// 修改用户昵称，头像，签名地址
	public static final String API_UPDATE_USERINFO = API_MAPI
			+ "/api/member/personal";
	// 修改手机号
	public static final String API_UPDATE_PHONE = API_MAPI
			+ "/api/member/mobile";
	// 获取用户信息
	public static final String API_USER_INFO = API_MAPI + "/api/member/profile";
	// 手机号登录
	// 快速登录
	public static final String API_FAST_LOGIN = API_MAPI
			+ "/api/v2/user/fastlogin?client_id=";
	// 获取验证码
	public static final String API_GET_SMS_CODE = API_MAPI
			+ "/api/v2/security/sms/send?response_type=base&client_id=";
	// 账号登录
	public static final String API_ACCOUNT_LOGIN = API_MAPI
			+ "/api/v2/user/login?client_id=";
	// 图形验证码
	public static final String API_IMAG_INFO = API_MAPI
			+ "/api/v2/security/image/captcha?client_id=";
	// 检测手机号存在与否
	public static final String API_PHONE_ISEXIT = API_MAPI
			+ "/api/member/mobile/check";
	// 根据原密码重置密码
	public static final String API_USER_RESET_PSD_BYOLD = API_MAPI
			+ "/api/member/password";
	// 检测App更新的接口
	public static final String API_APP_UPDATA = API_BUSINESS
			+ "/api/business/version";
	// 忘记密码改变密码
	public static final String API_FORGETPSD = API_MAPI
			+ "/api/member/forget_password";
	// 投资顾问的邀请码
	public static final String API_ADVISOR_INVITE = API_ADVISOR
			+ "/api/advisor/invite/";
	// 调研盒子列表接口
	public static final String API_SESSION_INVENTORY = API_ADVISOR
			+ "/api/session/inventory";
	// 云信调研盒子列表接口
	public static final String API_YUN_SESSION_INVENTORY = API_ADVISOR
			+ "/api/session/yunxin/inventory";
	// 云信重新刷新 token
	public static final String API_YUN_XIN_REFRESH_TOKEN = API_MAPI
			+ "/api/yunxin/token/";
	/**
	 * Bare session path. API_SESSION_AUTH and API_SESSION_INVENTORY extend it by one more segment.
	 */
	public static final String API_SESSION = API_ADVISOR + "/api/session";
	// 点击调研盒子获取对话ID
	public static final String API_SESSION_AUTH = API_ADVISOR
			+ "/api/session/auth";
	// 清空会话消息计数
	public static final String API_SESSION_UNREAD_CLEAR = API_ADVISOR
			+ "/api/message/unread/clear";
	// 历史消息
	public static final String API_MESSAGES = API_ADVISOR + "/api/messages";
	// 消息地址
	public static final String API_MESSAGE = API_ADVISOR + "/api/message";
	// 小助手接口
	public static final String API_WEBLIVE_ROOMS_ROOM_NUMBER = API_ADVISOR
			+ "/api/weblive/rooms/10000";
	// 上传用户头像文件
	public static final String API_UPLOAD_HEADIMAGE = API_BOX
			+ "/api/avatar/upload";
	// 语音消息上传接口
	public static final String API_MESSAGE_UPLOAD_VOICE = API_BOX
			+ "/api/message/upload_voice";
	// 图片消息上传接口
	public static final String API_MESSAGE_UPLOAD = API_BOX
			+ "/api/message/upload";
	// 下载所有的附件信息
	public static final String API_ATTACHMENTS = API_BOX + "/api/attachments/";

	// 下载消息中的附件信息
	public static final String API_DOWNLOAD_ATTACHMENTS = API_BOX
			+ "/api/attachments/";

	// 意见反馈
	public static final String API_FEED_BACK = API_BUSINESS
			+ "/api/business/feedback";
	// 获取单个投资顾问信息接口
	public static final String API_SINGLE_ADVISOR_INFO = API_MAPI
			+ "/api/member/advisor/";
	// 根据投资顾问ID获取ICE盒子列表信息
	public static final String API_SINGLE_ADVISOR_BOX_LIST = API_ADVISOR
			+ "/api/advisors/";
	// 根据盒子ID加入直播间
	public static final String API_WEBLIVE_MEMBERS = API_ADVISOR
			+ "/api/weblive/members/";
	// ///////////////////////////////////////////新丝袋//////////////////////////////////////////////
	// 新丝袋和研究报告列表接口
	public static final String API_SILK_BAG_LIST_INFO = API_ADVISOR
			+ "/api/tactic/";
	/**
	 * The tactic and treasure list addresses both end in a slash for an appended segment.
	 */
	public static final String API_SILK_BAG_AND_REPORT_LIST_INFO = API_ADVISOR
			+ "/api/treasure/";
	// 新丝带和研究报告详情信息计数
	public static final String API_SILK_BAG_DETAIL_INFO = API_ADVISOR
			+ "/api/advisor/tactics/";
	/**
	 * Detail content uses the plural /api/tactics/ path, while the detail-count field above uses
	 * /api/advisor/tactics/.
	 */
	public static final String API_SILK_BAG_DETAIL_CONTENT = API_ADVISOR
			+ "/api/tactics/";

	// //////////////////////////////////////////////////观点地址//////////////////////////////////////////////////////
	public static final String API_ADVISOR_VIEW_POINT_LIST = API_ADVISOR
			+ "/api/advisors/";
	/**
	 * Holds the same string as API_SINGLE_ADVISOR_BOX_LIST: the advisor base followed by
	 * /api/advisors/.
	 */
	public static final String API_VIEW_POINT_LIST = API_ADVISOR
			+ "/api/advisor/opinion/";
	/**
	 * The list above uses the singular opinion path and this detail address the plural opinions
	 * path. Both are open-ended.
	 */
	public static final String API_VIEW_POINT_DETAIL = API_ADVISOR
			+ "/api/advisor/opinions/";

	// /////////////////////////////////////////////////研报模块/////////////////////////////////////////////////////
	// 研究报告列表接口
	public static final String API_RESEARCH_REPORT_LIST_INFO = API_ADVISOR
			+ "/api/advisor/report/";
	// 单个研究报告接口
	public static final String API_RESEARCH_REPORT_INFO = API_ADVISOR
			+ "/api/advisor/reports/";
	// 研究报告的附件接口
	public static final String API_RESEARCH_REPORT_AFFIX_INFO = API_BOX
			+ "/api/attachments/";
	/**
	 * Member property list on the mapi base, with no trailing parameter.
	 */
	public static final String API_PROPERTY_LIST = API_MAPI
			+ "/api/member/property";
	// 投资顾问盒子文字、语音、图片
	public static final String API_WEBLIVE_MESSAGE = API_ADVISOR
			+ "/api/message";
	// 直播间盒子文字、语音、图片
	public static final String API_LIVE_WEBLIVE_MESSAGE = API_ADVISOR
			+ "/api/weblive/message/";
	// 点击盒子和直播进行授权，绑定推送和环信通知的ID
	public static final String API_WEBLIVE_AUTH = API_ADVISOR
			+ "/api/weblive/topic/auth";
	// 极光推送标签地址
	public static final String API_JPUSH_TAG = API_ADVISOR
			+ "/api/notify/setting/tag";

	// 登出
	public static final String API_SIGN_OUT = API_MAPI
			+ "/api/member/signout/mobile";
	// 新版本的登出退出
	public static final String NEW_API_SIGN_OUT = API_MAPI
			+ "/api/v2/user/signout/mobile?access_token=";
	/**
	 * 推送的api统一整合
	 */
	
	// 资讯推送列表
	public static final String API_INFO_PUSH_LIST = API_ADVISOR
			+ "/api/notify/cms/list";
	/**
	 * The 210 variant ends in list2 on the same notify path as the unsuffixed information list.
	 */
	public static final String API_INFO_PUSH_LIST_210 = API_ADVISOR
			+ "/api/notify/cms/list2";
	// 消息推送列表
	public static final String API_SIGN_PUSH_LIST = API_ADVISOR
			+ "/api/notify/message/list";
	// 系统推送列表
	public static final String API_SYSTEM_PUSH_LIST = API_ADVISOR
			+ "/api/notify/system/list";
	/**
	 * Like the information list, the system list has a list2 twin on the advisor base.
	 */
	public static final String API_SYSTEM_PUSH_LIST_210 = API_ADVISOR
			+ "/api/notify/system/list2";
	// 超级力荐列表
	public static final String API_SUPER_LIST = API_ADVISOR + "/api/super/list";
	// 首页vip推送
	public static final String API_HOME_ANIM = API_ADVISOR
			+ "/api/vip/homepage/vippush?pushtime=";

	// 更新头像地址
	public static final String API_NOTIFY_AVATAR = API_MAPI
			+ "/api/member/avatar";

	// 实名认证入口--- web
	public static final String API_REAL_NAME = API_WEB
			+ "/tool.html?tool=mobile_auth";

	// 获取炼金课程的首页
	public static final String API_CLAZZ_HOME_LIST = API_ADVISOR
			+ "/api/course/list";
	// 获取炼金课程的简介
	public static final String API_CLAZZ_INTRO = API_ADVISOR + "/api/courses/";
	// 获取炼金课程的的公开课内容列表
	public static final String API_CLAZZ_COMMON_LIST = API_ADVISOR
			+ "/api/course/free/list";
	// 获取炼金课程详情列表
	public static final String API_CLAZZ_DETAIL_LIST = API_ADVISOR
			+ "/api/courses/";
	// 获取炼金课程章节列表
	public static final String API_CLAZZ_CHAPTER_LIST = API_ADVISOR
			+ "/api/courses/";
	// 获取炼金课程小节
	public static final String API_CLAZZ_CHAPTER_SIGNLE = API_ADVISOR
			+ "/api/course/lessons/";
	// 点击小节的时候请求
	public static final String API_CLAZZ_PLAY = API_ADVISOR
			+ "/api/course/lessons/";
	// 选股王策略付费的接口
	public static final String API_STRATEGY_ISPAY = API_ADVISOR
			+ "/api/strategys/";
	// 订阅列表
	public static final String API_STRATEGY_SUBSCRIBE_LIST = API_ADVISOR
			+ "/api/strategy/subscribe/list";
	// 获取策略的列表
	public static final String API_HOME_STRATEGY_LIST = API_ADVISOR
			+ "/api/strategy/list?limit=&page=";
	// 红包地址
	public static final String API_HONGBAO_URL = API_BUSINESS
			+ "/api/business/popwindow";

	// 首页策略
	public static String API_HOME_STRATEGY = API_STRATEGY_BASE
			+ "/quant/home/list_210.jspa";

	/**
	 * 安牛策略右划页面.
	 */
	public static String API_ANIU_LOOK_MARKET = API_STRATEGY_BASE
			+ "/quant/lookmarket/list.jspa";
	/**
	 * Not final, so other code may reassign it after initialization. Its starting value is
	 * API_STRATEGY_BASE followed by the history path.
	 */
	public static String API_ANIU_LOOK_MARKET_HISTORY = API_STRATEGY_BASE
			+ "/quant/lookmarket/history.jspa";

	/**
	 * 个人尊享的安牛策略介绍页面
	 */
	public static final String API_STRATEGY_INTRO = API_ACTIVE
			+ "/strategy/strategy.html";
	// 黄金个股论股情
	public static String API_STRATEGYS_GOLDSTOCK_LIST = API_STRATEGY_BASE
			+ "/quant/goldstock/list.jspa";
	// 黄金个股论股情单个详情
	public static String API_STRATEGYS_GOLDSTOCK_DETAIL = API_STRATEGY_BASE
			+ "/quant/goldstock/detail.jspa";
	// 黄金个股论股情单个历史调仓
	public static String API_STRATEGYS_GOLDSTOCK_HISTORY = API_STRATEGY_BASE
			+ "/quant/goldstock/history.jspa";
	// 安牛策略关注
	public static String API_STRATEGYS_GOLDSTOCK_FOLLOW = API_STRATEGY_BASE
			+ "/quant/goldstock/follow.jspa";

	// 期货黄金投资领航
	public static String API_STRATEGYS_COMBINATION_LIST = API_STRATEGY_BASE
			+ "/quant/combination/list.jspa";
	/**
	 * The combination addresses share one prefix on API_STRATEGY_BASE and end in .jspa with no
	 * query.
	 */
	public static String API_STRATEGYS_COMBINATION_DETAIL = API_STRATEGY_BASE
			+ "/quant/combination/detail.jspa";
	public static String API_STRATEGYS_COMBINATION_HISTORY = API_STRATEGY_BASE
			+ "/quant/combination/history.jspa";
	public static String API_STRATEGYS_COMBINATION_PROFIT = API_STRATEGY_BASE
			+ "/quant/combination/profit.jspa";

	// 赏金操盘手
	public static String API_STRATEGYS_OPERATE_LIST = API_STRATEGY_BASE
			+ "/quant/operate/list_210.jspa";
	/**
	 * The detail and history addresses use plain .jspa names, while the operate list uses the _210
	 * name.
	 */
	public static String API_STRATEGYS_OPERATE_DETAIL = API_STRATEGY_BASE
			+ "/quant/operate/detail.jspa";
	public static String API_STRATEGYS_OPERATE_HISTORY = API_STRATEGY_BASE
			+ "/quant/operate/history.jspa";

	// 个人中心量策略中心头部
	public static final String API_QUANT_MEMBER_FOLLOWS = API_STRATEGY_BASE
			+ "/quant/member/follows_210.jspa";
	/**
	 * Buys and follows both use the _210 names on the strategy base and are final, unlike most
	 * quant fields above.
	 */
	public static final String API_QUANT_MEMBER_BUYS = API_STRATEGY_BASE
			+ "/quant/member/buys_210.jspa";

	// 阅读列表
	public static final String API_READ_LIST = API_FINAL_READ_LIST
			+ "/read/list.jspa";
	// 牛牛头条新闻本地加载
	public static final String API_NNIU_NEWS_DETAIL = API_ACTIVE
			+ "/caijin/index.html?id=";
	// 财经新闻
	public static final String FINANCIAL_NEWS = API_FINAL_SIRENZUNXIANG_DETAIL
			+ "/news/information/newsDetails?module=focusNews&newsIdStr=";

	// 首页简洁化版本展示
	public static final String HOME_PAGE_URL = API_ADVISOR
			+ "/api/homepage/assembly/list";
	// 首页未读标记
	public static final String HOME_PAGE_UNREAD_SIGN_URL = API_ADVISOR
			+ "/api/homepage/unread/sign210";
	/**
	 * The unread count and clear addresses share the /api/notify/unread prefix on the advisor
	 * base.
	 */
	public static final String API_NOTIFY_UNREAD = API_ADVISOR
			+ "/api/notify/unread";
	public static final String API_NOTIFY_CLEAR = API_ADVISOR
			+ "/api/notify/unread/clear";
	// 首页观点的获取详情
	public static final String VIEW_POINT_DETAIL = API_FINAL_SIRENZUNXIANG_DETAIL
			+ "/news/information/ViewPoint?newsIdStr=";
	// 首页牛牛头条的获取详情
	public static final String NIUNIU_HEADLINE = API_FINAL_SIRENZUNXIANG_DETAIL
			+ "/news/information/NniuHeadlines?newsIdStr=";
	// “邀请好友”标题
	public static final String CATTLE_CURRENCY_INIVTE = API_ACTIVE
			+ "/cattleCurrency/inivte.html";
	// 消息盒子牛币商城
	public static final String CATTLE_CURRENCY = API_ACTIVE
			+ "/cattleCurrency/index.html";
	// 所有观点
	public static final String API_READ_THEME_LIST = API_FINAL_READ_LIST
			+ "/read/theme/list.jspa";
	// 全部24小时快讯
	public static final String API_READ_ALLHOURS_LIST = API_FINAL_READ_LIST
			+ "/read/brief/list.jspa";

	// 直播间列表
	public static final String API_LIVE_LIST = API_ADVISOR
			+ "/api/weblive/indexlist";
	// vip直播间直播间信息
	public static final String API_NIU_LIVE_ROOM_INFO = API_ADVISOR
			+ "/api/weblive/room/info/";

	// vip精品直播间信息
	public static final String API_VIP_LIVE_ROOM_INFO = API_ADVISOR
			+ "/api/vip/weblive/";

	// vip精品直播回放视频
	public static final String API_VIP_VIDEO_PLAYBACK = API_ADVISOR
			+ "/api/vip/weblive/";

	// vip直播间回放视频
	public static final String API_NIU_VIDEO_PLAYBACK = API_ADVISOR
			+ "/api/nniu/official/weblive/";

	// vip支持三个页面（支持盒子，精品课程，参考资料）
	public static final String API_VIP_SERVICE = API_ADVISOR
			+ "/api/vip/service/";

	// 精品课程的金股详情列表
	public static final String API_VIP_GOLDEN_STOCKS = API_ADVISOR
			+ "/api/vip/course/position/golden/stocks/";

	// 精品课程的金股平仓详情
	public static final String API_VIP_GOLDEN_STOCKS_FINISHED = API_ADVISOR
			+ "/api/vip/course/goldenstock/finished/";

	// 精品课程金股详情的问题反馈列表
	public static final String API_VIP_GOLDEN_STOCK_REASON = API_ADVISOR
			+ "/api/course/goldenstock/reason/list";

	// 精品课程主站 或者直播精品主站参考资料
	public static final String API_VIP_REFERENCE = API_ADVISOR
			+ "/api/vip/report/affix/";

	// vip 主站 或者直播间vip主站 精品课程的详细信息
	public static final String API_VIP_COURSE_LESSONS = API_ADVISOR
			+ "/api/vip/practical/lesson/";

	// 支持盒子的关注和取关
	public static final String API_MEMBER_FOLLOW_WEBLIVE = API_MAPI
			+ "/api/member/follow/weblive";
	// 获取用户权益
	public static final String API_MEMBER_PRIVILEGE_WEBLIVE = API_MAPI
			+ "/api/member/privilege/weblive";

	// 金服科技的ticket从服务器端获取
	public static final String API_JINFU_TICKET = API_MAPI
			+ "/api/jinfu/ticket";

	// 金服科技的用户名和邮箱从服务器端获取
	public static final String API_JINFU_MEMBER_INFO = API_MAPI
			+ "/api/member/authinfo";

	// 牛牛商城
	public static final String API_TRADE_URL = API_FINAL_SIRENZUNXIANG_DETAIL
			+ "/brokerList";

	// 新推送公共接口
	public static final String API_PUSH_LOGIN = API_MAPI
			+ "/api/v2/user/hnpush/login";

	/**
	 * The three hnpush addresses on the mapi base differ only in their last segment: login, logout
	 * and openapp.
	 */
	public static final String API_PUSH_LOGOUT = API_MAPI
			+ "/api/v2/user/hnpush/logout";

	public static final String API_PUSH_OPENAPP = API_MAPI
			+ "/api/v2/user/hnpush/openapp";
	// 主播历史聊天记录
	public static final String API_HISTORY = API_ADVISOR
			+ "/api/yunxin/message/history";
	// 获取到个人的环信信息
	public static final String API_IM_ACCOUNT = API_MAPI
			+ "/api/im/users/field";
	// 新闻详情通用webview
	public static final String API_NEWS_DETAIL_COMMON_WEB_URL = API_FINAL_SIRENZUNXIANG_DETAIL
			+ "/news/information";
	// 埋点上报接口
	public static final String API_STAT_FACILITYSTAT = API_FINAL_STAT
			+ "/stat/facilitystat.jspa?type=";
	// 经常访问的
	public static final String API_BURIED_QUICK = API_FINAL_STAT
			+ "/stat/appevent.jspa";

	// 不经常访问的
	public static final String API_BURIED_QUICKNO = API_FINAL_STAT
			+ "/stat/appeventlist.jspa";
	// 联系客服的电话地址在公共接口
	public static final String API_CONTACT_SERVICE_TELEPHONE = API_MAPI
			+ "/api/service/tel";
}
