/*
 * Holds one hard-coded live channel listing as a JSON text constant; the class does no parsing or
 * I/O of its own. The JSON has a code of 200 and a data array with a single channel entry. That
 * entry's program_list carries seven programs, each with a name, time, duration, advisors and
 * content.
 */
package com.valleno.nniu.constants;

public class LivelistNativeData {

	public final static String LIVE_LIST = "{\n" +
			"  \"code\": 200,\n" +
			"  \"data\": [\n" +
			"    {\n" +
			"      \"version\": 1,\n" +
			"      \"create_time\": 1483234200,\n" +
			"      \"end_time\": 1484895600,\n" +
			"      \"schedule\": \"09:30-15:00\",\n" +
			"      \"image_url\": \"\",\n" +
			"      \"live_rtmp_url\": \"rtmp://live.example/channel/stream\",\n" +
			"      \"live_flv_url\": \"rtmp://live.example/channel/stream\",\n" +
			"      \"live_hls_url\": \"rtmp://live.example/channel/stream\",\n" +
			"      \"room_number\": 10000,\n" +
			"      \"program_list\": [\n" +
			"        {\n" +
			"          \"program_name\": \"《立行说》\",\n" +
			"          \"time\": 1483234200,\n" +
			"          \"duration\": 1620,\n" +
			"          \"advisors\": \"分析师：赵立行\",\n" +
			"          \"content\": \"是由CCTV证券资讯频道及国内多家卫视特邀嘉宾，在业内素有“波段王”之称的赵立行，倾力加盟的财经脱口秀栏目，节目围绕经济数据、国家政策、经济形势，做系统性风险与机会分析，共同把握A股市场的发展红利。\"\n" +
			"        },\n" +
			"        {\n" +
			"          \"program_name\": \"《志远时间》\",\n" +
			"          \"time\": 1483236180,\n" +
			"          \"duration\": 1620,\n" +
			"          \"advisors\": \"主持人：孙晓雯  分析师：钱志远\",\n" +
			"          \"content\": \"是由北京示例公司与新浪财经共同打造的股市评论类栏目，节目以前瞻市场热点，捕捉行业龙头为核心理念，针对股民感兴趣的个股以及与资本市场有关的话题，进行实时分析互动。\"\n" +
			"        },\n" +
			"        {\n" +
			"          \"program_name\": \"《寻宝星50》\",\n" +
			"          \"time\": 1483237980,\n" +
			"          \"duration\": 1620,\n" +
			"          \"advisors\": \"分析师：周明、吴婷\",\n" +
			"          \"content\": \"针对投资星50股票池中初次入选后进行二次筛选的股票进行深度剖析，挖掘其内在价值，介绍目前最流行的大数据选股方法，传递最新的数据投资理念。\"\n" +
			"        },\n" +
			"        {\n" +
			"          \"program_name\": \"《赢家策略》\",\n" +
			"          \"time\": 1483239780,\n" +
			"          \"duration\": 1620,\n" +
			"          \"advisors\": \"分析师：郑国强 冯佳\",\n" +
			"          \"content\": \"以“快、稳、准”的方向选择与策略技巧为节目主诉求点，帮助股民找到投资市场，背后的财富密码。\"\n" +
			"        },\n" +
			"        {\n" +
			"          \"program_name\": \"《市场风向标》\",\n" +
			"          \"time\": 1483246800,\n" +
			"          \"duration\": 2100,\n" +
			"          \"advisors\": \"主持人：孙晓雯 分析师：何文涛\",\n" +
			"          \"content\": \"与股民一起探讨投资理念，切磋炒股技艺，分析实战技法，交流投资心得，做股海里的领航员。\"\n" +
			"        },\n" +
			"        {\n" +
			"          \"program_name\": \"《A股大数据》\",\n" +
			"          \"time\": 1483249080,\n" +
			"          \"duration\": 2340,\n" +
			"          \"advisors\": \"分析师：吴婷 冯佳\",\n" +
			"          \"content\": \"每天通过示例平台精选出的三大数据，针对市场实时热点进行盘中解读，梳理投资逻辑，挖掘概念启动玄机。\"\n" +
			"        },\n" +
			"        {\n" +
			"          \"program_name\": \"《稳操胜券》\",\n" +
			"          \"time\": 1483251600,\n" +
			"          \"duration\": 2400,\n" +
			"          \"advisors\": \"分析师：何文涛 周明\",\n" +
			"          \"content\": \"节目以多元化的视角，权威专业点评，睿智亲切的评论，聚焦当天最重要的财经热点，帮您看清纷乱新闻背后的市场财富脉络。\"\n" +
			"        }\n" +
			"      ]\n" +
			"    }\n" +
			"  ]\n" +
			"}";
}
