// Stand-in for the shop's web server: its data (read from shop-data.json, changed in memory) and
// the answer computed for each call, page and order of the shop's API. ShopServer carries them.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * answer first looks the path up in pages and, if found, returns that stored title and body as an
 * HTML page; otherwise it switches on the path and returns a Map, an HTML string or an order
 * string, or null when the path, action or record is not found. answer is synchronized, so calls
 * that change the loaded data in memory (registering, freezing a user, editing favourites, adding
 * or paying orders) run one at a time. load must run before any answer, since every branch reads
 * d. New user and order ids are one above the largest numeric id, so the first is 1.
 */
final class Shop {

    static class User {
        String id, nickname, tel, pwd, address;
        boolean frozen;
    }

    static class Brand {
        String id, cn, en, letter, img, img2;
    }

    static class Variant {
        String id, title;
        int price;
    }

    static class Product {
        String id, title, brand, img, img2, img3, pic;
        int sid, price1, price2;
        boolean today;
        @SerializedName("new")
        boolean isNew;
        List<Variant> variants;
    }

    static class Order {
        String oid, uid, bid;
        int count, state;
    }

    static class Review {
        String id, title, label, date, img, img2, img3, content;
        int pic, hit, fl;
        List<String> tags, products;
    }

    static class Data {
        List<User> users;
        List<Brand> brands;
        List<Product> products;
        Map<String, Set<String>> favourites;
        List<Order> orders;
        List<Review> reviews;
        List<Map<String, String>> tags, evaluations, banners;
        List<String> hotwords, theme;
        String moreImg;
        Map<String, List<Map<String, String>>> picList;
        Map<String, String[]> pages;
    }

    private static final String PAY_URL = "http://m2.audiostore.example/api/pay_order.ashx?oid=";
    private static Data d;

    static void load(Path file) throws IOException {
        d = new Gson().fromJson(Files.readString(file), Data.class);
    }

    static synchronized Object answer(String path, Map<String, String> q) {
        String[] page = d.pages.get(path);
        if (page != null) {
            return html(page[0], page[1]);
        }
        String id = q.get("id");
        String uid = q.get("uid");
        switch (path) {
            case "/api/userlogin.ashx":
                return login(q.get("uname"), q.get("pwd"));
            case "/api/reg.ashx":
                return register(q.get("uname"), q.get("tel"), q.get("pwd"));
            case "/api/orders.ashx":
                User u = user(id);
                return map("tel", u == null ? "" : u.tel, "fk", orders(id, 2).size(), "fh", orders(id, 3).size(),
                        "sh", orders(id, 6).size(), "pj", orders(id, 4).size(), "all", orders(id, 0).size());
            case "/api/data.ashx":
                return data(q.get("action"), q);
            case "/api/theme.ashx":
                return list(d.theme.stream().map(img -> map("img", img)).collect(Collectors.toList()));
            case "/api/pic_list.ashx":
                return list(d.picList.getOrDefault(q.get("tid"), List.of()));
            case "/api/banner.ashx":
                return list(d.banners);
            case "/api/jingxuan2.ashx":
                return list(d.banners.stream().map(b -> map("pic", b.get("banner_pic"), "link", b.get("banner_link")))
                        .collect(Collectors.toList()));
            case "/api/search_name.ashx":
                return list(d.hotwords.stream().map(w -> map("secName", w)).collect(Collectors.toList()));
            case "/api/pinpai.ashx":
                return list(d.brands.stream().sorted(Comparator.comparing((Brand b) -> b.letter)).collect(Collectors.toList()));
            case "/api/today.ashx":
                return cells(products(p -> p.today));
            case "/api/new_product2.ashx":
                List<Map<String, Object>> cells = newest(5).map(Shop::cell).collect(Collectors.toList());
                cells.add(map("title", "more", "img", d.moreImg, "pic", ""));
                return list(cells);
            case "/api/new_product.ashx":
                return cells(newest(Integer.parseInt(q.get("count"))));
            case "/api/search.ashx":
                String text = q.getOrDefault("text", "").trim().toLowerCase(Locale.ROOT);
                List<Product> found = products(p -> !text.isEmpty()
                        && (p.title + "\n" + brand(p).cn + "\n" + brand(p).en).toLowerCase(Locale.ROOT).contains(text))
                        .collect(Collectors.toList());
                return found.isEmpty() ? map("total", 0) : cells(found.stream());
            case "/api/product.ashx":
                return cells(products(p -> p.brand.equals(q.get("pid"))));
            case "/api/tuijian.ashx":
                return cells(products(p -> String.valueOf(p.sid).equals(q.get("tid"))).limit(4));
            case "/api/product_1_8.ashx":
                return page(q.get("sid"), q.get("sort"), Integer.parseInt(q.get("count")));
            case "/api/product_detail.ashx":
                return product(id) == null ? map("total", 0) : cells(Stream.of(product(id)));
            case "/api/member_collect.ashx":
                return collect(uid, q.get("type"), q.get("pid"));
            case "/api/breed.ashx":
                Product p = product(q.get("pid"));
                return list(p == null ? List.of() : p.variants);
            case "/api/news2.ashx":
                return reviews(r -> true);
            case "/api/jingxuan.ashx":
                return list(d.tags);
            case "/api/jingxuan_list.ashx":
                return reviews(r -> "fl".equals(q.get("type")) ? String.valueOf(r.fl).equals(id) : r.tags.contains(id));
            case "/api/pay_order.ashx":
                Order paid = order(q);
                return paid == null ? null : payString(paid);
            case "/member/order_2.aspx":
            case "/member/order_3.aspx":
            case "/member/order_4.aspx":
            case "/member/order_6.aspx":
            case "/member/orders.aspx":
                int state = path.contains("_") ? Integer.parseInt(path.replaceAll("\\D", "")) : 0;
                return html(state == 0 ? "全部订单" : state(state), rows(orders(uid, state)));
            case "/member/address.aspx":
                User a = user(uid);
                return html("收货地址", a == null ? "<p>请先登录</p>"
                        : "<p>收货人：" + a.nickname + "</p><p>电话：" + a.tel + "</p><p>地址：" + a.address + "</p>");
            case "/submit_orders2.aspx":
                return submit(q.get("bid"), uid, q.get("c"));
            case "/pay_ok.aspx":
            case "/taobao.aspx":
                Order o = order(q);
                if (o != null && o.state == 2 && path.equals("/pay_ok.aspx")) {
                    o.state = 3;
                }
                return o == null ? html("订单不存在", "") : html(path.equals("/pay_ok.aspx") ? "支付成功" : "订单支付", rows(List.of(o)));
            case "/news_detail2.aspx":
                return article(id);
            default:
                return null;
        }
    }

    private static Map<String, Object> login(String uname, String pwd) {
        User u = d.users.stream().filter(x -> (x.tel.equals(uname) || x.nickname.equals(uname)) && x.pwd.equals(pwd))
                .findFirst().orElse(null);
        if (u == null) {
            return map("msg", "用户名或密码错误");
        }
        return u.frozen ? map("msg", "该账号已冻结") : map("msg", "登陆成功", "uid", u.id);
    }

    private static Map<String, Object> register(String uname, String tel, String pwd) {
        if (d.users.stream().anyMatch(x -> x.tel.equals(tel))) {
            return map("msg", "该手机号已注册");
        }
        User u = new User();
        u.id = next(d.users.stream().map(x -> x.id));
        u.nickname = uname;
        u.tel = tel;
        u.pwd = pwd;
        u.address = "";
        d.users.add(u);
        return map("msg", "注册成功", "uid", u.id);
    }

    private static Object data(String action, Map<String, String> q) {
        switch (action) {
            case "delmember":
                User u = user(q.get("uid"));
                if (u == null) {
                    return map("msg", "用户不存在");
                }
                u.frozen = true;
                return map("msg", "注销成功");
            case "xgnews":
                return reviews(r -> r.products.contains(q.get("pid")));
            case "evaluate":
                return list(d.evaluations);
            default:
                return null;
        }
    }

    private static Map<String, Object> page(String sid, String sort, int offset) {
        Comparator<Product> byPrice = Comparator.comparingInt(p -> p.price2);
        List<Product> ps = products(p -> String.valueOf(p.sid).equals(sid))
                .sorted("1".equals(sort) ? byPrice : "2".equals(sort) ? byPrice.reversed() : (a, b) -> 0)
                .collect(Collectors.toList());
        return offset >= ps.size() ? map("total", ps.size())
                : map("total", ps.size(), "item", ps.subList(offset, Math.min(offset + 8, ps.size())).stream()
                .map(Shop::cell).collect(Collectors.toList()));
    }

    private static Map<String, Object> collect(String uid, String type, String pid) {
        Set<String> favourites = d.favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (type == null) {
            return cells(favourites.stream().map(Shop::product));
        }
        if (type.equals("get")) {
            return map("msg", favourites.contains(pid) ? "1" : "0");
        }
        if (type.equals("add")) {
            favourites.add(pid);
        } else {
            favourites.remove(pid);
        }
        return map("msg", "1");
    }

    private static String submit(String bid, String uid, String count) {
        if (variant(bid) == null || user(uid) == null) {
            return html("我要购买", "<p>无法下单</p>");
        }
        Order o = new Order();
        o.oid = next(d.orders.stream().map(x -> x.oid));
        o.uid = uid;
        o.bid = bid;
        o.count = Integer.parseInt(count);
        o.state = 2;
        d.orders.add(o);
        User u = user(uid);
        return html("确认订单", rows(List.of(o)) + "<p>收货人：" + u.nickname + " " + u.tel + " " + u.address + "</p>");
    }

    // The Alipay app-pay order string for an order (the signature is a digest: nothing checks it here).
    private static String payString(Order o) {
        String biz = new Gson().toJson(map("out_trade_no", o.oid, "total_amount", variant(o.bid).price * o.count + ".00",
                "subject", product(variant(o.bid)).title, "product_code", "QUICK_MSECURITY_PAY"));
        String s = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8));
            return s + "&sign=" + new BigInteger(1, digest).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String article(String id) {
        Review r = d.reviews.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (r == null) {
            return null;
        }
        StringBuilder body = new StringBuilder("<p>" + r.label + " · " + r.date + " · " + r.hit + " 阅读</p>");
        for (String img : r.pic == 3 ? List.of(r.img, r.img2, r.img3) : List.of(r.img)) {
            body.append("<img src=\"").append(img)
                    .append("\" width=\"100%\" onclick=\"if(window.webtest)webtest.jsInvokeJava(this.src)\">");
        }
        body.append("<p>").append(r.content).append("</p>");
        for (String pid : r.products) {
            Product p = product(pid);
            body.append("<p><a href=\"#\" onclick=\"if(window.webtest)webtest.jsInvokeJava2('").append(p.title)
                    .append("');return false\">相关产品：").append(p.title).append(" ¥ ").append(p.price2).append("</a></p>");
        }
        return html(r.title, body.toString());
    }

    private static String rows(List<Order> orders) {
        StringBuilder s = new StringBuilder(orders.isEmpty() ? "<p>暂无订单</p>" : "");
        for (Order o : orders) {
            Variant v = variant(o.bid);
            s.append("<p>订单 ").append(o.oid).append("：").append(product(v).title).append(" ").append(v.title)
                    .append(" × ").append(o.count).append(" = ¥ ").append(v.price * o.count)
                    .append("（").append(state(o.state)).append("）");
            if (o.state == 2) {
                s.append(" <button onclick=\"if(window.androidObject)androidObject.send('").append(PAY_URL).append(o.oid)
                        .append("&uid=").append(o.uid).append("')\">去支付</button>");
            }
            s.append("</p>");
        }
        return s.toString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String state(int state) {
        return state == 2 ? "待付款" : state == 3 ? "待发货" : state == 6 ? "待收货" : "待评价";
    }

    // A product cell as the app's lists read it; brand name and logo come from the brand, xgnews from the reviews.
    private static Map<String, Object> cell(Product p) {
        return map("id", p.id, "title", p.title, "sale", 0, "price1", p.price1, "price2", p.price2,
                "img", p.img, "img2", p.img2, "img3", p.img3, "logoimg", brand(p).img, "pinpai", brand(p).cn,
                "xgnews", String.valueOf(d.reviews.stream().filter(r -> r.products.contains(p.id)).count()),
                "pj", 0, "pic", p.pic);
    }

    private static Map<String, Object> cells(Stream<Product> products) {
        return list(products.map(Shop::cell).collect(Collectors.toList()));
    }

    private static Map<String, Object> list(List<?> item) {
        return map("total", item.size(), "item", item);
    }

    private static Map<String, Object> reviews(Predicate<Review> filter) {
        return list(d.reviews.stream().filter(filter).sorted(Comparator.comparing((Review r) -> r.date).reversed())
                .collect(Collectors.toList()));
    }

    private static Stream<Product> products(Predicate<Product> filter) {
        return d.products.stream().filter(filter);
    }

    private static Stream<Product> newest(int count) {
        return products(p -> p.isNew).sorted(Comparator.comparingLong((Product p) -> Long.parseLong(p.id)).reversed())
                .limit(count);
    }

    private static Product product(String id) {
        return products(p -> p.id.equals(id)).findFirst().orElse(null);
    }

    private static Product product(Variant v) {
        return products(p -> p.variants.contains(v)).findFirst().orElse(null);
    }

    private static Variant variant(String bid) {
        return d.products.stream().flatMap(p -> p.variants.stream()).filter(v -> v.id.equals(bid)).findFirst().orElse(null);
    }

    private static Brand brand(Product p) {
        return d.brands.stream().filter(b -> b.id.equals(p.brand)).findFirst().orElse(null);
    }

    private static User user(String id) {
        return d.users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    private static Order order(Map<String, String> q) {
        return d.orders.stream().filter(o -> o.oid.equals(q.get("oid")) && o.uid.equals(q.get("uid")))
                .findFirst().orElse(null);
    }

    private static List<Order> orders(String uid, int state) {
        return d.orders.stream().filter(o -> o.uid.equals(uid) && (state == 0 || o.state == state))
                .collect(Collectors.toList());
    }

    private static String next(Stream<String> ids) {
        return String.valueOf(ids.mapToLong(Long::parseLong).max().orElse(0) + 1);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
