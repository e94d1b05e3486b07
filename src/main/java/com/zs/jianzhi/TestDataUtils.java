/*
 * Supplies fixed JSON object text for revenue, service, member and customer-flow reports,
 * comparison charts, paged histories, task lists and task details, store listings, a store
 * profile, sign-ins, a personal profile and warnings. Each static, argument-free method joins
 * string literals into one JSON document and returns it unchanged, so every call yields identical
 * text. The methods share no state and need no call order, and the caller decides how to parse
 * what it gets. Paged payloads share an envelope of index, size, totalSize, totalPage and list.
 * Report payloads pair a report block of value, yoY and chain triples with a statistics block of
 * leftMax bounds and per-point rows.
 */
package com.zs.jianzhi;

/**
 * The class declares no constructor, so Java gives it a public no-argument one, though every
 * method is static and needs no instance; since Java strings are immutable, handing the same text
 * to many callers cannot let one caller change what another sees.
 */
public class TestDataUtils {
    /**
     * 营收数据
     *
     * @return
     */
    public static String getRevenue() {
        // The report block holds four metrics, revenue, RevPAR, adr and occ, each as a value, yoY
        // and chain triple, and the statistics rows repeat the same four keys flat, each tagged by
        // a short month/day string. All seven rows are identical, and each row's revenue 1548550
        // equals the report's revenue value. leftMax 1600000 sits above that revenue, while
        // rightMax 400 sits above the larger of RevPAR 200 and adr 250, so the large money figure
        // and the smaller per-room figures get separate bounds. adr chain is written as 228 with
        // no fraction while its siblings carry decimals, so readers should map these fields to a
        // floating type.
        String json = "" +
                "{" +
                "\"report\":{" +
                "\"date\":\"2019/08/27\"," +
                "\"revenue\":{" +
                "\"value\":1548550," +
                "\"yoY\":457550," +
                "\"chain\":1675550" +
                "}," +
                "\"RevPAR\":{" +
                "\"value\":148.54," +
                "\"yoY\":145.56," +
                "\"chain\":167.86" +
                "}," +
                "\"adr\":{" +
                "\"value\":219.81," +
                "\"yoY\":201.75," +
                "\"chain\":228" +
                "}," +
                "\"occ\":{" +
                "\"value\":100," +
                "\"yoY\":63," +
                "\"chain\":68" +
                "}" +
                "}," +
                "\"statistics\":{" +
                "\"leftMax\":1600000," +
                "\"rightMax\":400," +
                "\"list\":[" +
                "{" +
                "\"date\":\"7/19\"," +
                "\"revenue\":1548550," +
                "\"RevPAR\":200," +
                "\"adr\":250," +
                "\"occ\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"revenue\":1548550," +
                "\"RevPAR\":200," +
                "\"adr\":250," +
                "\"occ\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"revenue\":1548550," +
                "\"RevPAR\":200," +
                "\"adr\":250," +
                "\"occ\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"revenue\":1548550," +
                "\"RevPAR\":200," +
                "\"adr\":250," +
                "\"occ\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"revenue\":1548550," +
                "\"RevPAR\":200," +
                "\"adr\":250," +
                "\"occ\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"revenue\":1548550," +
                "\"RevPAR\":200," +
                "\"adr\":250," +
                "\"occ\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"revenue\":1548550," +
                "\"RevPAR\":200," +
                "\"adr\":250," +
                "\"occ\":100" +
                "}]" +
                "}" +
                "}";
        // Every operand in the expression above is a string literal, so under Java rules the whole
        // concatenation is a constant expression and this returns the same interned String on
        // every call; nothing is assembled at run time, and the other methods here behave the same
        // way.
        return json;

    }

    /**
     * 服务数据
     *
     * @return
     */
    public static String getService() {
        // The report block holds four metrics, totalCommentCount, totalRepliesRate,
        // badCommentCount and badComnentRate, each a value, yoY and chain triple. Readers must
        // match keys character for character, because JSON keys are compared exactly. The first of
        // the seven rows differs (25, 70, 20, 60) from the six that follow (20, 100, 20, 100), so
        // a reader can see one row apart from the rest. Both leftMax and rightMax are 100, equal
        // to the largest rate in the rows. badCommentCount carries 4.84 in the report but whole
        // numbers in the rows, so a floating type suits both.
        String json = "" +
                "{" +
                "\"report\":{" +
                "\"date\":\"2019/08/27\"," +
                "\"totalCommentCount\":{" +
                "\"value\":94," +/*总评论数*/
                "\"yoY\":87.87," +
                "\"chain\":75.5" +
                "}," +
                "\"totalRepliesRate\":{" +
                "\"value\":1.5," + /*回复率*/
                "\"yoY\":1.2," +
                "\"chain\":2.1" +
                "}," +
                "\"badCommentCount\":{" +
                "\"value\":4.84," +/*差评数*/
                "\"yoY\":4.65," +
                "\"chain\":6.25" +
                "}," +
                "\"badComnentRate\":{" +
                "\"value\":1.9," + /*差评率*/
                "\"yoY\":2," +
                "\"chain\":1.8" +
                "}" +
                "}," +
                "\"statistics\":{" +
                "\"leftMax\":100," +
                "\"rightMax\":100," +
                "\"list\":[" +
                "{" +
                "\"date\":\"7/19\"," +
                "\"totalCommentCount\":25," +
                "\"totalRepliesRate\":70," +/*回复率*/
                "\"badCommentCount\":20," + /*差评数*/
                "\"badComnentRate\":60" +/*差评率*/
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"totalCommentCount\":20," +
                "\"totalRepliesRate\":100," +
                "\"badCommentCount\":20," +
                "\"badComnentRate\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"totalCommentCount\":20," +
                "\"totalRepliesRate\":100," +
                "\"badCommentCount\":20," +
                "\"badComnentRate\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"totalCommentCount\":20," +
                "\"totalRepliesRate\":100," +
                "\"badCommentCount\":20," +
                "\"badComnentRate\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"totalCommentCount\":20," +
                "\"totalRepliesRate\":100," +
                "\"badCommentCount\":20," +
                "\"badComnentRate\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"totalCommentCount\":20," +
                "\"totalRepliesRate\":100," +
                "\"badCommentCount\":20," +
                "\"badComnentRate\":100" +
                "}," +
                "{" +
                "\"date\":\"7/19\"," +
                "\"totalCommentCount\":20," +
                "\"totalRepliesRate\":100," +
                "\"badCommentCount\":20," +
                "\"badComnentRate\":100" +
                "}" +
                "]" +
                "}" +
                "}";
        return json;
    }

    /**
     * 会员数据
     *
     * @return
     */
    public static String getMember() {
        // The report block has a single metric, dayMember, and statistics carries only leftMax,
        // with no rightMax. Unlike the revenue and service rows, each row here holds a numeric
        // year and a monthDay string plus current, yoY and chain figures rather than per-metric
        // keys. All seven rows are identical. leftMax 60 sits above the largest row figure,
        // current 50.
        String json = "" +
                "{" +
                "\"report\":{" +
                "\"date\":\"2019/07/24\"," +
                "\"dayMember\":{" +
                "\"value\":94," +
                "\"yoY\":87.87," +
                "\"chain\":75.5" +
                "}" +
                "}," +
                "\"statistics\":{" +
                "\"leftMax\":60," +
                "\"list\":[" +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}" +
                "]" +
                "}" +
                "}";
        return json;
    }

    /**
     * 客流数据
     *
     * @return
     */
    public static String getCoustomer() {
        // Same shape as getMember, except the report metric key is clientFlow and leftMax is 50.
        // Here the bound equals the largest row figure (current 50) instead of exceeding it, so
        // anything scaled against leftMax reaches its top exactly at that value. The seven rows
        // are identical.
        String json = "" +
                "{" +
                "\"report\":{" +
                "\"date\":\"2019/07/24\"," +
                "\"clientFlow\":{" +
                "\"value\":94," +
                "\"yoY\":87.87," +
                "\"chain\":75.5" +
                "}" +
                "}," +
                "\"statistics\":{" +
                "\"leftMax\":50," +
                "\"list\":[" +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/22\"," +
                "\"current\":50," +
                "\"yoY\":30," +
                "\"chain\":20" +
                "}" +
                "]" +
                "}" +
                "}";
        return json;
    }

    /**
     * 营收分析对比柱状图数据
     *
     * @return
     */
    public static String getRevenCompared() {
        // There is no report block: leftMax and leftMin sit at the top level beside seven rows of
        // year, monthDay, current, yoY and chain. Across all rows the smallest figure is 12750
        // (current in the one row with year 2018) and the largest is 14250 (yoY in the first row),
        // both inside the 12000 to 15000 range the two bounds give. chain is 13678 in every row.
        String json = "" +
                "{" +
                "\"leftMax\":15000," +
                "\"leftMin\":12000," +
                "\"list\":[" +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"7/19\"," +
                "\"current\":14021," +
                "\"yoY\":14250," +
                "\"chain\":13678" +
                "}," +
                "{" +
                "\"year\":2018," +
                "\"monthDay\":\"7/19\"," +
                "\"current\":12750," +
                "\"yoY\":13500," +
                "\"chain\":13678" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"7/19\"," +
                "\"current\":14021," +
                "\"yoY\":14221," +
                "\"chain\":13678" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"7/19\"," +
                "\"current\":14021," +
                "\"yoY\":14221," +
                "\"chain\":13678" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"7/19\"," +
                "\"current\":14021," +
                "\"yoY\":14221," +
                "\"chain\":13678" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"7/19\"," +
                "\"current\":14021," +
                "\"yoY\":14221," +
                "\"chain\":13678" +
                "}," +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"7/19\"," +
                "\"current\":14021," +
                "\"yoY\":14221," +
                "\"chain\":13678" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 服务分析对比柱状图数据
     *
     * @return
     */
    public static String getServiceCompared() {
        String json = "";
        return json;
    }

    /**
     * 会员分析对比柱状图数据
     *
     * @return
     */
    public static String getMemberCompared() {
        // The type array lists five labels, and the single row's show array carries one text and
        // value pair per label in the same order, so a reader can pair them by position or by
        // text. The values 12, 15, 18, 25 and 30 rise in label order. leftMax 80 lies above the
        // largest, 30.
        String json = "" +
                "{" +
                "\"leftMax\":80," +
                "\"type\":[\"白金会员\",\"公司会员\",\"金卡会员\",\"银卡会员\",\"注册会员\"]," +
                "\"list\":[" +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/19\"," +
                "\"show\":[" +
                "{\"text\":\"白金会员\",\"value\":12}," +
                "{\"text\":\"公司会员\",\"value\":15}," +
                "{\"text\":\"金卡会员\",\"value\":18}," +
                "{\"text\":\"银卡会员\",\"value\":25}," +
                "{\"text\":\"注册会员\",\"value\":30}" +
                "]" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 客源分析对比柱状图数据
     *
     * @return
     */
    public static String getCustomerCompared() {
        // Same shape as getMemberCompared, but the five labels name customer sources, some in
        // ASCII and some in Chinese, and the show entries again follow the type order. The values
        // are 12, 30, 25, 15 and 34, so the largest value is the last entry rather than rising
        // steadily, and leftMax 80 lies above it.
        String json = "" +
                "{" +
                "\"leftMax\":80," +
                "\"type\":[\"O2O会员通\",\"OTA分销\",\"PMS\",\"官方PC端\",\"官方移动端\"]," +
                "\"list\":[" +
                "{" +
                "\"year\":2019," +
                "\"monthDay\":\"07/19\"," +
                "\"show\":[" +
                "{\"text\":\"O2O会员通\",\"value\":12}," +
                "{\"text\":\"OTA分销\",\"value\":30}," +
                "{\"text\":\"PMS\",\"value\":25}," +
                "{\"text\":\"官方PC端\",\"value\":15}," +
                "{\"text\":\"官方移动端\",\"value\":34}" +
                "]" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 营收分析历史记录数据
     *
     * @return
     */
    public static String getRevenueHistory() {
        // The paging envelope is self-consistent: totalPage equals totalSize divided by size, 100
        // / 10 = 10, and index 1 marks the first page. The list holds ten identical rows, matching
        // size. Each row uses a full year/month/day date string, unlike the short month/day tags
        // in getRevenue statistics, and carries revenue, RevPAR, adr and occ, with RevPAR and adr
        // as decimals.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"revenue\":1457550," +
                "\"RevPAR\":285.92," +
                "\"adr\":265.31," +
                "\"occ\":90" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 服务分析历史记录数据
     *
     * @return
     */
    public static String getServiceHistory() {
        // Uses the same envelope and ten identical rows as getRevenueHistory, with the four
        // service keys written in a different order from the getService rows. JSON object members
        // have no meaningful order, so a parser that reads by name is unaffected.
        // totalCommentCount and badComnentRate carry fractional values here, so all four fields
        // should be read as floating numbers.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"totalRepliesRate\":1457550," +
                "\"badComnentRate\":285.92," +
                "\"totalCommentCount\":265.31," +
                "\"badCommentCount\":90" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 会员分析历史记录数据
     *
     * @return
     */
    public static String getMemberHistory() {
        // The envelope claims size 10, but the list carries two rows, so a reader should iterate
        // the list's actual length rather than trust size. Each row has a date and a show array of
        // five text and value pairs, like getMemberCompared, but without year, monthDay or a type
        // label array. Every value is 12.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"show\":[" +
                "{\"text\":\"白金会员\",\"value\":12}," +
                "{\"text\":\"公司会员\",\"value\":12}," +
                "{\"text\":\"金卡会员\",\"value\":12}," +
                "{\"text\":\"银卡会员\",\"value\":12}," +
                "{\"text\":\"注册会员\",\"value\":12}" +
                "]" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"show\":[" +
                "{\"text\":\"白金会员\",\"value\":12}," +
                "{\"text\":\"公司会员\",\"value\":12}," +
                "{\"text\":\"金卡会员\",\"value\":12}," +
                "{\"text\":\"银卡会员\",\"value\":12}," +
                "{\"text\":\"注册会员\",\"value\":12}" +
                "]" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 客源分析历史记录数据
     *
     * @return
     */
    public static String getCustomerHistory() {
        // Same shape as getMemberHistory, with the customer-source labels from
        // getCustomerCompared. The first row's values are 15, 35, 25, 20 and 50, and the second
        // row's are all 12. No leftMax is present, so any bound a consumer needs must come from a
        // different payload.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"show\":[" +
                "{\"text\":\"O2O会员通\",\"value\":15}," +
                "{\"text\":\"OTA分销\",\"value\":35}," +
                "{\"text\":\"PMS\",\"value\":25}," +
                "{\"text\":\"官方PC端\",\"value\":20}," +
                "{\"text\":\"官方移动端\",\"value\":50}" +
                "]" +
                "}," +
                "{" +
                "\"date\":\"2019/07/22\"," +
                "\"show\":[" +
                "{\"text\":\"O2O会员通\",\"value\":12}," +
                "{\"text\":\"OTA分销\",\"value\":12}," +
                "{\"text\":\"PMS\",\"value\":12}," +
                "{\"text\":\"官方PC端\",\"value\":12}," +
                "{\"text\":\"官方移动端\",\"value\":12}" +
                "]" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 待办任务列表
     *
     * @return
     */
    public static String getWaitTaskList() {
        // The envelope wraps three rows of id, title and date, two of which share a title. Every
        // id is 1, so a consumer that keys or deduplicates rows by id would collapse all three
        // into one entry.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{" +
                "\"id\":1," +
                "\"title\":\"消防通道检查\"," +
                "\"date\":\"2019/08/16\"" +
                "},{" +
                "\"id\":1," +
                "\"title\":\"消防通道检查\"," +
                "\"date\":\"2019/08/16\"" +
                "},{" +
                "\"id\":1," +
                "\"title\":\"卖鸡小子雷德检查\"," +
                "\"date\":\"2019/08/16\"" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 已完成任务列表
     *
     * @return
     */
    public static String getFinishTaskList() {
        // Rows add a free-text state field to the id, title and date of getWaitTaskList. Two rows
        // share one state text and the third has another. There is no numeric state code here;
        // getHistoryTaskList adds stateId for that. All ids are again 1.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{" +
                "\"id\":1," +
                "\"title\":\"消防通道检查\"," +
                "\"date\":\"2019/08/16\"," +
                "\"state\":\"按时完成\"" +
                "},{" +
                "\"id\":1," +
                "\"title\":\"将原始人送入太空放生\"," +
                "\"date\":\"2019/08/16\"," +
                "\"state\":\"按时完成\"" +
                "},{" +
                "\"id\":1," +
                "\"title\":\"帮助百岁老人晒太阳\"," +
                "\"date\":\"2019/08/16\"," +
                "\"state\":\"超时完成\"" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 我的任务
     *
     * @return
     */
    public static String getMyTaskList() {
        // Returns text identical, character for character, to getWaitTaskList, so any parser
        // written for one accepts the other unchanged.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{" +
                "\"id\":1," +
                "\"title\":\"消防通道检查\"," +
                "\"date\":\"2019/08/16\"" +
                "},{" +
                "\"id\":1," +
                "\"title\":\"消防通道检查\"," +
                "\"date\":\"2019/08/16\"" +
                "},{" +
                "\"id\":1," +
                "\"title\":\"卖鸡小子雷德检查\"," +
                "\"date\":\"2019/08/16\"" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 历史任务
     *
     * @return
     */
    public static String getHistoryTaskList() {
        // Each row is a getFinishTaskList row with stateId 1 appended after state on the same
        // object, giving readers both a text and a numeric form of the state. All three rows carry
        // stateId 1 and id 1.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{" +
                "\"id\":1," +
                "\"title\":\"消防通道检查\"," +
                "\"date\":\"2019/08/16\"," +
                "\"state\":\"按时完成\",\"stateId\":1" +
                "},{" +
                "\"id\":1," +
                "\"title\":\"将原始人送入太空放生\"," +
                "\"date\":\"2019/08/16\"," +
                "\"state\":\"按时完成\",\"stateId\":1" +
                "},{" +
                "\"id\":1," +
                "\"title\":\"帮助百岁老人晒太阳\"," +
                "\"date\":\"2019/08/16\"," +
                "\"state\":\"超时完成\",\"stateId\":1" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 获取任务详情
     *
     * @return
     */
    public static String getTaskInfo() {
        // Detail object in which firstLv and secondLv are objects holding a numeric value and a
        // text under the key test, state is a bare number, and file and completedFile are arrays
        // of name and link objects. isMustFile is a JSON boolean. This shape differs from
        // getWaitTaskInfo and getExampleInfo, where the levels are plain strings, state is text
        // with a separate stateId, and the hotel key is completedHotel rather than completedHodel.
        // One model class can therefore read both only if it allows these differing types.
        String json = "" +
                "{" +
                "\"title\":\"分店人力资源信息收集问卷\"," +
                "\"stopDate\":\"2019/08/06\"," +
                "\"description\":\"任务描述\"," +
                "\"sender\":\"超级管理员\"," +
                "\"sendDatetime\":\"2019/07/06 15:02\"," +
                "\"firstLv\":{\"value\":1,\"test\":\"一级类目\"}," +
                "\"secondLv\":{\"value\":2,\"test\":\"二级类目\"}," +
                "\"isMustFile\":true," +
                "\"state\":1," +
                "\"file\":[" +
                "{\"name\":\"吉良吉影老爹.jpg\",\"link\":\"http://host.com/uploadfile/吉良吉影老爹.jpg\"}," +
                "{\"name\":\"进入天堂的方法.doc\",\"link\":\"http://host.com/uploadfile/进入天堂的方法.doc\"}" +
                "]," +
                "\"completedHodel\":\"星岚酒店-杜王町店\"," +
                "\"completedDescription\":\"完成任务描述\"," +
                "\"completedFile\":[" +
                "{\"name\":\"吉良吉影老爹.jpg\",\"link\":\"http://host.com/uploadfile/吉良吉影老爹.jpg\"}," +
                "{\"name\":\"进入天堂的方法.doc\",\"link\":\"http://host.com/uploadfile/进入天堂的方法.doc\"}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 标头选择项目店
     *
     * @return
     */
    public static String getTitleStoreList() {
        // The envelope uses size 20 and totalSize 200, which again gives totalPage 200 / 20 = 10.
        // Each row pairs a hotelName with an id, and the two ids, 1 and 2, are distinct, unlike
        // the other lists here, so keying rows by id keeps both.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":20," +
                "\"totalPage\":10," +
                "\"totalSize\":200," +
                "\"list\":[" +
                "{" +
                "\"hotelName\":\"星岚酒店-杜王町店\"," +
                "\"id\":1" +
                "},{" +
                "\"hotelName\":\"星岚酒店-意大利那不勒斯店\"," +
                "\"id\":2" +
                "}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 获取待办事项详情
     *
     * @return
     */
    public static String getWaitTaskInfo() {
        // Flat task detail with a moveUrl string, numeric id 0, and date-times written with dashes
        // and minutes rather than the slash dates used elsewhere, so one date parser will not fit
        // every payload in this class. firstLv and secondLv are plain strings, and file is one
        // name and link object, not an array, while completedFile is an empty array. state is text
        // and stateId 0 its numeric form; canComplete and canMove are booleans, both true.
        String json = "" +
                "{" +
                "\"moveUrl\":\"http://203.0.113.10:8400/html/task/index.html?id=205\"," +
                "\"id\":0," +
                "\"title\":\"消防通道检查（示例任务）\"," +
                "\"stopDate\":\"2019-12-10 14:20\"," +
                "\"description\":\"提醒分店大型节假日前做好安全检查，如果当月例行安全检查已做，回复“当月已做”即可；如果没做，请及时做，避免存在安全隐患。\"," +
                "\"sender\":\"智能小助手\"," +
                "\"sendDatetime\":\"2019-12-07 14:15\"," +
                "\"firstLv\":\"安全管理\"," +
                "\"secondLv\":\"消防安全\"," +
                "\"isMustFile\":true," +
                "\"file\":{\"name\":\"附件1：安全检查纪录表.docx\",\"link\":\"http://203.0.113.10:8308/2019/127/462f0f2f0fc9475daa9aa5207c0d098e.docx\"}," +
                "\"state\":\"待办\"," +
                "\"stateId\":0," +
                "\"completedHotel\":\"样板路一号分店\"," +
                "\"completedDescription\":\"\"," +
                "\"completedFile\":[]," +
                "\"completedDatetime\":\"\"," +
                "\"canComplete\":true," +
                "\"canMove\":true" +
                "}";
        return json;
    }

    /**
     * 获取门店首页
     *
     * @return
     */
    public static String getStoreIndex() {
        // Store profile with flat identity fields plus nested objects: location holds address,
        // longitude and latitude all as strings, unlike the numeric coordinates in getSignList,
        // and bank holds three string fields. roomModle is an array of id, name and count rows,
        // hasPark is a boolean, and investors is an array of id, name, phone, gender and email
        // objects. gender is numeric, matching getPersonalInfomsg.
        String json = "" +
                "{" +
                "\"hotelName\":\"星岚酒店-杜王町安杰罗石旁店\"," +
                "\"code\":\"1234567s\"," +
                "\"state\":\"开业\"," +
                "\"brand\":\"星岚\"," +
                "\"category\":\"星岚管理店\"," +
                "\"area\":\"星岚-粤中区\"," +
                "\"province\":\"轻庆\"," +
                "\"openDate\":\"2019/08/08\"," +
                "\"location\":{\"address\":\"巴拉巴拉巴拉巴拉巴拉巴拉\",\"longitude\":\"东经111111 \",\"latitude\":\"维度111111\"}," +
                "\"bank\":{\"bankName\":\"花旗参银行\",\"bankNameAccount\":\"12o4834286543576468464\",\"accountHolder\":\"是我DIO哒\"}," +
                "\"roomModle\":[{\"id\":1,\"name\":\"水床\",\"count\":2},{\"id\":2,\"name\":\"大水床\",\"count\":2}]," +
                "\"hasPark\":true," +
                "\"investors\":[{\"id\":1,\"name\":\"史皮特集团\",\"phone\":\"1301201100o\",\"gender\":1,\"email\":\"@123132\"}]" +
                "}";
        return json;
    }

    /**
     * 获取我的签到列表
     *
     * @return
     */
    public static String getSignList() {
        // The envelope wraps two sign-in rows, one with isSuccess true and one with false, so both
        // outcomes appear in a single response. Each row carries a datetime string, an address,
        // and longitude and latitude as plain numbers, both 90 here.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{\"isSuccess\":true,\"datetime\":\"2019/08/08 10:11\",\"address\":\"杜王町弹跳岩\",\"longitude\":90,\"latitude\":90}," +
                "{\"isSuccess\":false,\"datetime\":\"2019/08/08 10:11\",\"address\":\"杜王町不可回头的胡同\",\"longitude\":90,\"latitude\":90}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 获取个人信息
     *
     * @return
     */
    public static String getPersonalInfomsg() {
        // Flat profile object with no paging envelope; gender is numeric 1, as in the investors of
        // getStoreIndex. The keys Role and Org start with capitals, unlike every other key in this
        // class, and JSON key matching is case-sensitive, so a reader must use that exact casing.
        String json = "" +
                "{" +
                "\"headProtrait\":\"img/defua.png\"," +
                "\"name\":\"西————撒————\"," +
                "\"gender\":1," +
                "\"email\":\"130101@qq.ciom\"," +
                "\"birthday\":\"2000/11/11\"," +
                "\"brand\":\"星岚品牌\"," +
                "\"area\":\"华北区域\"," +
                "\"Role\":\"店总\"," +
                "\"Org\":\"组织机构\"" +
                "}";
        return json;
    }

    /**
     * 获取发布任务可选门店列表
     *
     * @return
     */
    public static String getPushStoreList() {
        // The envelope wraps two rows that are identical in both id (1) and hotelName, so code
        // that dedupes by id or by name keeps only one of them.
        String json = "" +
                "{" +
                "\"index\":1," +
                "\"size\":10," +
                "\"totalSize\":100," +
                "\"totalPage\":10," +
                "\"list\":[" +
                "{\"id\":1,\"hotelName\":\"星岚酒店-杜王町店\"}," +
                "{\"id\":1,\"hotelName\":\"星岚酒店-杜王町店\"}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 获取今日预警
     *
     * @return
     */
    public static String getWarning() {
        // Only a list is returned, with no paging fields and no ids; the two title and description
        // rows are identical, so a consumer cannot tell them apart by content.
        String json = "" +
                "{" +
                "\"list\":[" +
                "{\"title\":\"营收数据警报\",\"description\":\"当天营收下降了一万亿%\"}," +
                "{\"title\":\"营收数据警报\",\"description\":\"当天营收下降了一万亿%\"}" +
                "]" +
                "}";
        return json;
    }

    /**
     * 获取范例任务详情
     * @return
     */
    public static String getExampleInfo(){
        // Carries the same key set as getWaitTaskInfo, from moveUrl through canMove, with stateId
        // 0 and both permission flags true. The one structural difference is that file here is an
        // array holding one name and link object rather than a bare object, so a parser for task
        // details must accept both forms to read either payload.
        String json = "" +
                "{" +
                "\"moveUrl\":\"http://203.0.113.10:8400/html/task/index.html?id=916\"," +
                "\"id\":0," +
                "\"title\":\"工程部培训-《酒店电梯机房管理制度》\"," +
                "\"stopDate\":\"2019-12-21 16:32\"," +
                "\"description\":\"依据运营管理手册对前厅部和客房部进行酒店服务规范中关于“各渠道网评回复规则”的培训。并针对当月各渠道网评回复情况进行总结回顾、完成后填写培训登记签名反馈表，归档备查。文字回复是否完成\"," +
                "\"sender\":\"智能小助手\"," +
                "\"sendDatetime\":\"2019-12-16 15:49\"," +
                "\"firstLv\":\"综合管理\"," +
                "\"secondLv\":\"员工培训\"," +
                "\"isMustFile\":true," +
                "\"file\":[" +
                "{\"name\":\"附件27-2：酒店电梯困人应急预案.docx\",\"link\":\"http://203.0.113.10:8308/2019/129/2001f82987584a04a4dc98c75ca0f87b.docx\"}" +
                "]," +
                "\"state\":\"待办\"," +
                "\"stateId\":0," +
                "\"completedHotel\":\"样板路二号分店\"," +
                "\"completedDescription\":\"\"," +
                "\"completedFile\":[]," +
                "\"completedDatetime\":\"\"," +
                "\"canComplete\":true," +
                "\"canMove\":true" +
                "}";
        return json;
    }
}
