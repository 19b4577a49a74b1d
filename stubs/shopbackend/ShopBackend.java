/*
 * Stand-in for the shop's micro-service back end: a small HTTPS server on the loopback interface
 * that answers the endpoints the app's Retrofit interfaces (de.telrelin.mobile.data.restclient)
 * and its config, menu and shopping-hub loaders call. Every answer is computed from the catalogue
 * file beside it (system property shop.catalogue, default stubs/shopbackend/catalogue.json) and
 * from what the app sent before (basket, wishlists and media code are kept in memory per user
 * session). Paths are served under /api/ (the micro-service base) and without it, in both the
 * gateway form (teasers/welcome, product/{sku}) and the direct form (welcome, {sku}).
 * The shop's web pages are not served: the catalogue names their URLs for the WebViews.
 */
package shopbackend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Every request runs under the instance's lock, so sessions, baskets and wishlists need no other
 * guarding. They live only in memory and are gone when the process ends. A change of the
 * shop.catalogue property is picked up on the next request, which rereads the file and rebuilds
 * the product, size and category maps.
 */
public final class ShopBackend {

  /** The system property that start() sets to baseUrl(), for an app in the same process. */
  public static final String URL_PROPERTY = "shop.backend.url";

  private static final ObjectMapper JSON = new ObjectMapper();
  private static final int PRODUCTS_PAGE_SIZE = 10;
  private static final int RATINGS_PAGE_SIZE = 10;
  private static final int NAMES_PAGE_SIZE = 20;
  /** Shop filter types: the path segment prefix, the display name and the catalogue field. */
  private static final String[][] FILTER_TYPES = {
      {"marke", "Marke", "brand"}, {"farbe", "Farbe", "colour"}, {"alter", "Alter", "age"}};
  private static final String[][] SORTINGS = {
      {"topseller", "Beliebtheit"}, {"price-asc", "Preis aufsteigend"}, {"price-desc", "Preis absteigend"},
      {"new", "Neuheiten"}, {"rating", "Bewertung"}};

  private HttpsServer server;
  private String base;
  private String cataloguePath;
  private JsonNode catalogue;
  private String shopUrl;
  private final Map<String, JsonNode> products = new LinkedHashMap<>();
  private final Map<String, String> sizeToGroup = new HashMap<>();
  private final Map<String, String> categoryNames = new LinkedHashMap<>();
  private final Map<String, Session> sessions = new HashMap<>();

  /** What one user session (the MS_USER id the app sends) has put into the back end. */
  private static final class Session {
    final Map<String, Integer> basket = new LinkedHashMap<>();
    final Map<String, Wishlist> wishlists = new LinkedHashMap<>();
    int notepad;
    String mediaCode;
  }

  private static final class Wishlist {
    String id = UUID.randomUUID().toString();
    String title;
    String type = "STANDARD";
    long creationDate = System.currentTimeMillis();
    boolean shared;
    boolean showBoughtProducts;
    final List<String[]> items = new ArrayList<>(); // {groupSku, sizeSku or null, "true"/"false" bought}
  }

  /** An answer: status, JSON body (or null) or raw bytes with a content type. */
  private static final class Reply {
    final int status;
    final byte[] body;
    final String type;

    Reply(int status, JsonNode json) {
      this(status, json == null ? null : json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    Reply(int status, byte[] body, String type) {
      this.status = status;
      this.body = body;
      this.type = type;
    }
  }

  public synchronized void start() throws IOException, GeneralSecurityException {
    server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(tls()));
    base = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    load();
    server.createContext("/", this::handle);
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
    System.setProperty(URL_PROPERTY, base);
  }

  /**
   * Reads the catalogue that shop.catalogue names; again once the property names another file. In it
   * ${base} stands for baseUrl(), ${host} for it without its scheme (the form of a media file's uri).
   */
  private void load() throws IOException {
    cataloguePath = System.getProperty("shop.catalogue", "stubs/shopbackend/catalogue.json");
    String text = new String(Files.readAllBytes(Paths.get(cataloguePath)), StandardCharsets.UTF_8);
    catalogue = JSON.readTree(text.replace("${base}", base).replace("${host}", base.substring("https://".length())));
    shopUrl = catalogue.path("shopUrl").asText();
    categoryNames.clear();
    products.clear();
    sizeToGroup.clear();
    for (JsonNode c : catalogue.path("categories")) {
      categoryNames.put(c.path("path").asText(), c.path("name").asText());
    }
    for (JsonNode p : catalogue.path("products")) {
      products.put(p.path("sku").asText(), p);
      for (JsonNode s : p.path("sizes")) {
        sizeToGroup.put(s.path("sku").asText(), p.path("sku").asText());
      }
    }
  }

  /**
   * The server's key and certificate for 127.0.0.1, from the PKCS12 key store that the system property
   * shop.backend.keystore names (build/prepare.sh makes it; the runs trust its certificate).
   */
  private static SSLContext tls() throws IOException, GeneralSecurityException {
    char[] password = "changeit".toCharArray();
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("shop.backend.keystore", "target/shop-backend.p12")))) {
      keys.load(in, password);
    }
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(keys, password);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(keyManagers.getKeyManagers(), null, null);
    return tls;
  }

  /** The server's root, e.g. https://127.0.0.1:40123/; the micro-service base is baseUrl() + "api/". */
  public String baseUrl() {
    return base;
  }

  // ---------------------------------------------------------------- dispatch

  private void handle(HttpExchange ex) throws IOException {
    Reply reply;
    try {
      String method = ex.getRequestMethod();
      String rawPath = ex.getRequestURI().getRawPath();
      List<String> seg = new ArrayList<>();
      for (String s : rawPath.split("/")) {
        if (!s.isEmpty()) {
          seg.add(URLDecoder.decode(s, "UTF-8"));
        }
      }
      if (!seg.isEmpty() && seg.get(0).equals("api")) {
        seg.remove(0);
      }
      Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
      byte[] in = readAll(ex.getRequestBody());
      JsonNode body = in.length == 0 ? JSON.createObjectNode() : JSON.readTree(in);
      synchronized (this) {
        if (!System.getProperty("shop.catalogue", "stubs/shopbackend/catalogue.json").equals(cataloguePath)) {
          load();
        }
        reply = route(method, seg, q, body, ex);
      }
    } catch (Exception e) {
      ObjectNode err = JSON.createObjectNode();
      err.put("status", "500");
      err.put("message", String.valueOf(e));
      reply = new Reply(500, err);
    }
    if (reply.body == null) {
      ex.sendResponseHeaders(reply.status, -1);
    } else {
      ex.getResponseHeaders().set("Content-Type", reply.type);
      ex.sendResponseHeaders(reply.status, reply.body.length);
      try (OutputStream out = ex.getResponseBody()) {
        out.write(reply.body);
      }
    }
    ex.close();
  }

  private Reply route(String method, List<String> s, Map<String, List<String>> q, JsonNode body, HttpExchange ex) throws IOException {
    int n = s.size();
    String a = n > 0 ? s.get(0) : "";
    String user = header(ex, "userSessionId");
    boolean get = method.equals("GET");
    // The second path segment is never looked at: every config/{name} request gets the same
    // appConfig object.
    if (get && n == 2 && a.equals("config")) return ok(catalogue.path("appConfig"));
    if (get && n == 2 && a.equals("menu")) return found(catalogue.path("menus").get(s.get(1)));
    // Any path that starts with ksh, of any length and with any query, gets the same shoppingHub
    // object.
    if (get && a.equals("ksh")) return ok(catalogue.path("shoppingHub"));
    if (get && n == 2 && a.equals("autosuggest")) return suggestions(s.get(1));
    if (get && n == 2 && a.equals("img")) return image(s.get(1));
    if (get && n == 4 && a.equals("media")) return media(s.get(1), s.get(2), s.get(3));
    // Beacon hits are answered 200 with no body, and nothing is counted.
    if (get && a.equals("beacon")) return new Reply(200, null);
    if (get && (s.equals(Arrays.asList("teasers", "welcome")) || s.equals(Arrays.asList("welcome")))) {
      return ok(catalogue.path("welcomeTeasers"));
    }
    if (get && (s.equals(Arrays.asList("teasers", "product", "overview")) || s.equals(Arrays.asList("product", "overview")))) {
      return overviewTeasers(q);
    }
    if (a.equals("products") && get) {
      if (n == 2 && s.get(1).equals("carousel")) return carousel(q);
      if (n == 2 && s.get(1).equals("filters")) return ok(filters(q));
      if (n == 1) return overview(q);
    }
    if (get && a.equals("product") && n >= 2) return productRoute(s.subList(1, n), q);
    if (get && n >= 1 && n <= 2 && product(a) != null) return productRoute(s, q);
    if (get && s.equals(Arrays.asList("recommendation", "products", "sponsored"))) return sponsored(q);
    if (a.equals("user") && n >= 2) return userRoute(method, s.get(1), body, ex);
    // Tracking events are read but dropped, answered 200 with no body.
    if (method.equals("POST") && s.equals(Arrays.asList("track", "events"))) return new Reply(200, null);
    if (get && a.equals("baby") && n == 2) return babyNames(s.get(1), q);
    if (a.equals("wishlists")) return wishlistRoute(method, s.subList(1, n), q, body, user);
    return notFound(String.join("/", s));
  }

  private Reply productRoute(List<String> s, Map<String, List<String>> q) {
    JsonNode p = product(s.get(0));
    if (p == null) return notFound(s.get(0));
    if (s.size() == 1) return ok(productDetail(p, "true".equals(first(q, "recommendations"))));
    if (s.get(1).equals("ratings")) return ok(ratings(p, intParam(q, "page", 1)));
    if (s.get(1).equals("questions")) {
      return ok(questions(p, intParam(q, "page", 1), intParam(q, "pageSize", 12), !"false".equals(first(q, "orderAscending"))));
    }
    return notFound(String.join("/", s));
  }

  // ---------------------------------------------------------------- products

  /** A product by its sku or group sku; a size sku gives its group. */
  private JsonNode product(String sku) {
    JsonNode p = products.get(sku);
    return p != null ? p : products.get(sizeToGroup.get(sku));
  }

  private String productUrl(JsonNode p) {
    String slug = p.path("title").asText().toLowerCase(Locale.GERMAN)
        .replace("ä", "ae").replace("ö", "oe").replace("ü", "ue").replace("ß", "ss")
        .replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    return shopUrl + "/" + slug + "-" + p.path("sku").asText() + ".html";
  }

  private static String euro(double value) {
    return String.format(Locale.GERMANY, "%.2f €", value);
  }

  private ObjectNode price(JsonNode p) {
    ObjectNode price = JSON.createObjectNode();
    price.put("default", euro(p.path("price").asDouble()));
    if (p.has("oldPrice")) {
      price.put("old", euro(p.path("oldPrice").asDouble()));
      price.put("reduced", euro(p.path("price").asDouble()));
      price.put("additionalInfo", "statt " + euro(p.path("oldPrice").asDouble()));
    }
    price.put("isBoundedStorePrice", false);
    // True for every product with sizes, though sizes here carry no price of their own, so every
    // size shows the product's one price.
    price.put("hasMinPrice", p.has("sizes"));
    return price;
  }

  private double averageStars(JsonNode p) {
    JsonNode r = p.path("ratings");
    double sum = 0;
    for (JsonNode x : r) sum += x.path("stars").asInt();
    return r.size() == 0 ? 0 : sum / r.size();
  }

  private ObjectNode rating(JsonNode p) {
    ObjectNode r = JSON.createObjectNode();
    r.put("stars", (int) Math.round(averageStars(p)));
    r.put("reviews", p.path("ratings").size());
    return r;
  }

  private ArrayNode flags(JsonNode p) {
    ArrayNode flags = JSON.createArrayNode();
    for (JsonNode f : p.path("flags")) {
      boolean sale = f.asText().equals("SALE");
      ObjectNode flag = flags.addObject();
      flag.put("type", f.asText().toLowerCase(Locale.ROOT));
      // Any flag other than SALE is labelled Neu in green, so only these two styles exist here.
      flag.put("label", sale ? "Sale" : "Neu");
      flag.put("backgroundColor", sale ? "#C62828" : "#2E7D32");
      flag.put("textColor", "#FFFFFF");
      flag.put("strokeColor", sale ? "#C62828" : "#2E7D32");
    }
    return flags;
  }

  private boolean available(JsonNode p) {
    return p.path("availableItems").asInt() > 0;
  }

  private ArrayNode sizes(JsonNode p) {
    ArrayNode sizes = JSON.createArrayNode();
    for (JsonNode s : p.path("sizes")) {
      ObjectNode size = sizes.addObject();
      size.put("value", s.path("value").asText());
      size.put("sku", s.path("sku").asText());
      boolean soldOut = s.path("soldOut").asBoolean() || !available(p);
      size.put("availability", soldOut ? "SOLDOUT" : "AVAILABLE");
      // Every available size has the same fixed delivery time; a sold-out size gets an empty one.
      size.put("deliveryTime", soldOut ? "" : "2-4 Werktage");
    }
    return sizes;
  }

  private ObjectNode description(JsonNode p) {
    ObjectNode d = JSON.createObjectNode();
    d.put("text", p.path("text").asText());
    d.put("articleNumber", p.path("sku").asText());
    String[] age = p.path("age").asText("0-99 Jahre").replace(" Jahre", "").split("-");
    ObjectNode a = d.putObject("age");
    a.put("minYear", age[0]);
    a.put("maxYear", age.length > 1 ? age[1] : age[0]);
    d.putArray("awards");
    // Every product gets empty awards and this same warning, whatever its catalogue entry holds.
    d.putArray("warnings").add("Achtung: Nicht für Kinder unter 36 Monaten geeignet.");
    return d;
  }

  /** The fields of the app's CarouselProduct. */
  private ObjectNode carouselProduct(JsonNode p) {
    ObjectNode c = JSON.createObjectNode();
    c.put("articleGroupSku", p.path("sku").asText());
    c.put("articleSku", p.path("sku").asText());
    c.putArray("awards");
    c.put("brandName", p.path("brand").asText());
    c.set("description", description(p));
    c.set("flags", flags(p));
    c.put("imageUrl", base + "img/" + p.path("sku").asText() + ".png");
    c.set("price", price(p));
    c.put("productUrl", productUrl(p));
    c.set("rating", rating(p));
    c.set("sizes", sizes(p));
    c.put("title", p.path("title").asText());
    return c;
  }

  private List<JsonNode> sameCategory(JsonNode p) {
    return products.values().stream()
        .filter(o -> o != p && o.path("path").asText().equals(p.path("path").asText()))
        .collect(Collectors.toList());
  }

  /** The fields of the app's Product. */
  private ObjectNode productDetail(JsonNode p, boolean recommendations) {
    String sku = p.path("sku").asText();
    String path = p.path("path").asText();
    ObjectNode d = JSON.createObjectNode();
    d.putArray("actionCodes");
    d.put("articleGroupSku", sku);
    d.put("articleSku", sku);
    ObjectNode av = d.putObject("availability");
    av.put("availableItems", p.path("availableItems").asInt());
    av.put("code", available(p) ? "AVAILABLE" : "SOLDOUT");
    // Delivery days are fixed at 2 to 4 for every product, whether or not it is available.
    av.put("minDeliveryDays", 2);
    av.put("maxDeliveryDays", 4);
    ObjectNode logo = d.putObject("brandLogo");
    logo.put("name", p.path("brand").asText());
    logo.put("nameLink", shopUrl + "/suche/" + p.path("brand").asText().replace(" ", "%20"));
    d.put("color", p.path("colour").asText());
    ObjectNode dm = d.putObject("deliveryMessage");
    dm.put("text", available(p) ? "Lieferzeit 2-4 Werktage" : "Zurzeit nicht lieferbar");
    dm.put("type", available(p) ? "POSITIVE" : "NEGATIVE");
    d.put("deliveryTime", available(p) ? "2-4 Werktage" : "");
    d.set("description", description(p));
    double old = p.path("oldPrice").asDouble(0);
    d.put("discount", old > 0 ? Math.round((old - p.path("price").asDouble()) * 100 / old) : 0);
    d.putArray("energyImages");
    d.set("flags", flags(p));
    ArrayNode images = d.putArray("images");
    images.add(base + "img/" + sku + ".png");
    images.add(base + "img/" + sku + "-2.png");
    ArrayNode media = d.putArray("mediaFiles");
    p.path("mediaFiles").forEach(media::add);
    ArrayNode others = d.putArray("otherClientsProducts");
    for (JsonNode o : p.path("otherClientsProducts")) others.add(carouselProduct(product(o.asText())));
    // Points are the price cut to whole euros: 19.99 gives 19.
    d.put("paybackPoints", (int) p.path("price").asDouble());
    d.set("price", price(p));
    ArrayNode bundles = d.putArray("productBundles");
    for (JsonNode b : p.path("productBundles")) {
      ArrayNode items = bundles.addObject().putArray("products");
      for (JsonNode o : b.path("products")) items.add(carouselProduct(product(o.asText())));
    }
    // Colour variants are always empty and style is always blank.
    d.putArray("colors");
    d.put("questionsAnswersId", sku);
    d.set("rating", rating(p));
    ArrayNode recommended = d.putArray("recommendedProducts");
    ArrayNode recommendedSkus = d.putArray("recommendedProductsSkus");
    ArrayNode similar = d.putArray("similarProductsSkus");
    for (JsonNode o : sameCategory(p)) {
      if (recommendations) recommended.add(carouselProduct(o));
      recommendedSkus.add(o.path("sku").asText());
      similar.add(o.path("sku").asText());
    }
    d.put("salesCategoryLower", categoryNames.getOrDefault(path, path));
    String top = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
    d.put("salesCategoryUpper", categoryNames.getOrDefault(top, top));
    d.set("sizes", sizes(p));
    d.put("style", "");
    d.put("supplierName", p.path("brand").asText());
    d.put("title", p.path("title").asText());
    return d;
  }

  private Reply carousel(Map<String, List<String>> q) {
    ObjectNode r = JSON.createObjectNode();
    ArrayNode list = r.putArray("products");
    for (String sku : listParam(q, "skus")) {
      JsonNode p = product(sku);
      if (p != null) list.add(carouselProduct(p).put("articleSku", sku)); // a size's sku answers as that size
    }
    return ok(r);
  }

  // ---------------------------------------------------------------- listing, filters

  /** What a products or filters request selects: category, search term, shop filters, price. */
  private final class Selection {
    String category = "";
    String term;
    final Map<String, Set<String>> attributes = new LinkedHashMap<>();
    Integer minPrice;
    Integer maxPrice;
    String sortBy;
    boolean unknownSegment;

    Selection(Map<String, List<String>> q) {
      List<String> paths = new ArrayList<>();
      for (String p : listParam(q, "paths")) {
        for (String part : p.split("/")) {
          if (!part.isEmpty()) paths.add(part);
        }
      }
      if (!paths.isEmpty() && paths.get(0).equals("suche")) {
        term = paths.size() > 1 ? URLDecoder.decode(paths.get(1), StandardCharsets.UTF_8).trim() : "";
        paths = new ArrayList<>(paths.subList(Math.min(2, paths.size()), paths.size()));
      }
      for (String part : paths) {
        String type = filterType(part);
        String extended = category.isEmpty() ? part : category + "/" + part;
        if (type != null) {
          attributes.computeIfAbsent(type, k -> new LinkedHashSet<>()).add(part.substring(type.length() + 1));
        } else if (categoryNames.containsKey(extended)) {
          category = extended;
        } else {
          unknownSegment = true;
        }
      }
      if (first(q, "minPrice") != null && first(q, "maxPrice") != null) {
        minPrice = intParam(q, "minPrice", 0);
        maxPrice = intParam(q, "maxPrice", Integer.MAX_VALUE);
      }
      sortBy = first(q, "sortBy");
      if (sortBy == null || sortBy.isEmpty()) sortBy = SORTINGS[0][0];
    }

    boolean inCategory(JsonNode p, String cat) {
      String path = p.path("path").asText();
      return cat.isEmpty() || path.equals(cat) || path.startsWith(cat + "/");
    }

    boolean matchesTerm(JsonNode p) {
      if (term == null || term.isEmpty()) return true;
      String hay = (p.path("title").asText() + " " + p.path("brand").asText() + " "
          + categoryNames.getOrDefault(p.path("path").asText(), "")).toLowerCase(Locale.GERMAN);
      for (String word : term.toLowerCase(Locale.GERMAN).split("\\s+")) {
        if (!hay.contains(word)) return false;
      }
      return true;
    }

    boolean matchesAttributes(JsonNode p, String except) {
      for (Map.Entry<String, Set<String>> e : attributes.entrySet()) {
        if (e.getKey().equals(except)) continue;
        if (!e.getValue().contains(slug(p.path(field(e.getKey())).asText()))) return false;
      }
      return true;
    }

    boolean matchesPrice(JsonNode p) {
      double price = p.path("price").asDouble();
      return minPrice == null || (price >= minPrice && price <= maxPrice);
    }

    /** The products of the selection; category, attribute type or price may be left out. */
    List<JsonNode> products(String cat, String exceptAttribute, boolean withPrice) {
      if (unknownSegment) return new ArrayList<>();
      return ShopBackend.this.products.values().stream()
          .filter(p -> inCategory(p, cat) && matchesTerm(p) && matchesAttributes(p, exceptAttribute) && (!withPrice || matchesPrice(p)))
          .collect(Collectors.toList());
    }

    int selectedCount() {
      int count = attributes.values().stream().mapToInt(Set::size).sum();
      return count + (minPrice != null ? 1 : 0);
    }

    /** The listing path (relative to the shop, as the app splits it) of a category with the given shop filter segments. */
    String url(String cat, Map<String, Set<String>> attrs) {
      StringBuilder sb = new StringBuilder("/");
      if (term != null) sb.append("suche/").append(term.replace(' ', '+')).append('/');
      if (!cat.isEmpty()) sb.append(cat).append('/');
      for (Map.Entry<String, Set<String>> e : attrs.entrySet()) {
        for (String v : e.getValue()) sb.append(e.getKey()).append('_').append(v).append('/');
      }
      return sb.toString();
    }
  }

  private static String filterType(String segment) {
    for (String[] t : FILTER_TYPES) {
      if (segment.startsWith(t[0] + "_")) return t[0];
    }
    return null;
  }

  private static String field(String type) {
    for (String[] t : FILTER_TYPES) {
      if (t[0].equals(type)) return t[2];
    }
    return type;
  }

  private static String slug(String value) {
    return value.toLowerCase(Locale.GERMAN).replace("ä", "ae").replace("ö", "oe").replace("ü", "ue")
        .replace("ß", "ss").replaceAll("[^a-z0-9]+", "-");
  }

  private Comparator<JsonNode> sorting(String sortBy) {
    Comparator<JsonNode> byPrice = Comparator.comparingDouble(p -> p.path("price").asDouble());
    switch (sortBy) {
      case "price-asc": return byPrice;
      case "price-desc": return byPrice.reversed();
      case "new": return Comparator.comparing((JsonNode p) -> !p.path("new").asBoolean());
      case "rating": return Comparator.comparingDouble((JsonNode p) -> -averageStars(p));
      // Topseller order is approximated by the number of ratings, most first; ties keep catalogue
      // order, because List.sort is stable.
      default: return Comparator.comparingInt((JsonNode p) -> -p.path("ratings").size());
    }
  }

  private Reply overview(Map<String, List<String>> q) {
    Selection sel = new Selection(q);
    List<JsonNode> hits = sel.products(sel.category, null, true);
    if (hits.isEmpty() && sel.term != null) return new Reply(204, null);
    hits.sort(sorting(sel.sortBy));
    int pageSize = intParam(q, "pageSize", PRODUCTS_PAGE_SIZE);
    int page = Math.max(1, intParam(q, "page", 1));
    int totalPages = Math.max(1, (hits.size() + pageSize - 1) / pageSize);
    ObjectNode r = JSON.createObjectNode();
    r.put("title", sel.term != null ? "Suchergebnisse für \"" + sel.term + "\""
        : categoryNames.getOrDefault(sel.category, "Alle Produkte"));
    r.put("clearAllFiltersUrl", sel.url(sel.category, new LinkedHashMap<>()));
    r.put("fallbackUrl", sel.url(sel.category, sel.attributes));
    r.put("totalFiltersSelected", sel.selectedCount());
    r.put("totalProducts", hits.size());
    r.set("filters", filters(q));
    ArrayNode list = r.putArray("products");
    for (int i = (page - 1) * pageSize; i < Math.min(hits.size(), page * pageSize); i++) {
      list.add(carouselProduct(hits.get(i)));
    }
    ObjectNode pagination = r.putObject("pagination");
    pagination.put("page", page);
    pagination.put("totalPages", totalPages);
    r.put("isSearch", sel.term != null);
    // Listings are never marked as sponsored here.
    r.put("sponsored", false);
    return ok(r);
  }

  private ObjectNode filters(Map<String, List<String>> q) {
    Selection sel = new Selection(q);
    String type = first(q, "type");
    boolean categories = !"shopFilters".equalsIgnoreCase(type);
    boolean shopFilters = !"categories".equalsIgnoreCase(type);
    ObjectNode f = JSON.createObjectNode();
    f.putArray("blacklistedShopFilters");
    ArrayNode catFilters = f.putArray("categoryFilters");
    f.put("categoryFiltersTitle", "Kategorien");
    f.put("clearAllFiltersUrl", sel.url(sel.category, new LinkedHashMap<>()));
    if (categories) {
      for (String cat : categoryNames.keySet()) {
        boolean ancestor = sel.category.equals(cat) || sel.category.startsWith(cat + "/");
        String parent = cat.contains("/") ? cat.substring(0, cat.lastIndexOf('/')) : "";
        if (!ancestor && !parent.equals(sel.category)) continue;
        int hits = sel.products(cat, null, true).size();
        if (hits == 0 && !ancestor) continue;
        ObjectNode a = catFilters.addObject();
        a.put("displayName", categoryNames.get(cat));
        a.put("url", sel.url(cat, sel.attributes));
        a.put("hitCount", hits);
        a.put("selected", sel.category.equals(cat));
        a.put("isParent", ancestor && !sel.category.equals(cat));
        a.put("effectiveValueKey", cat.substring(cat.lastIndexOf('/') + 1));
        a.put("toggleUrl", "/" + cat + "/");
        a.put("value", cat);
      }
    }
    ArrayNode shop = f.putArray("shopFilters");
    if (shopFilters) {
      int position = 0;
      for (String[] t : FILTER_TYPES) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        for (JsonNode p : sel.products(sel.category, t[0], true)) {
          String v = p.path(t[2]).asText();
          counts.merge(slug(v), 1, Integer::sum);
          names.put(slug(v), v);
        }
        if (counts.isEmpty()) continue;
        ObjectNode sf = shop.addObject();
        sf.put("type", t[0]);
        sf.put("name", t[1]);
        Map<String, Set<String>> without = new LinkedHashMap<>(sel.attributes);
        without.remove(t[0]);
        sf.put("resetUrl", sel.url(sel.category, without));
        sf.put("sortingPosition", position++);
        ArrayNode values = sf.putArray("shopFilterValues");
        Set<String> chosen = sel.attributes.getOrDefault(t[0], new LinkedHashSet<>());
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
          Map<String, Set<String>> toggled = new LinkedHashMap<>(sel.attributes);
          Set<String> set = new LinkedHashSet<>(chosen);
          if (!set.remove(e.getKey())) set.add(e.getKey());
          if (set.isEmpty()) toggled.remove(t[0]); else toggled.put(t[0], set);
          ObjectNode v = values.addObject();
          v.put("displayName", names.get(e.getKey()));
          v.put("url", sel.url(sel.category, toggled));
          v.put("hitCount", e.getValue());
          v.put("selected", chosen.contains(e.getKey()));
          v.put("isParent", false);
          v.put("effectiveValueKey", t[0] + "_" + e.getKey());
          v.put("toggleUrl", sel.url(sel.category, toggled));
          v.put("value", e.getKey());
        }
      }
    }
    List<JsonNode> unpriced = sel.products(sel.category, null, false);
    if (!unpriced.isEmpty()) {
      double min = unpriced.stream().mapToDouble(p -> p.path("price").asDouble()).min().getAsDouble();
      double max = unpriced.stream().mapToDouble(p -> p.path("price").asDouble()).max().getAsDouble();
      ObjectNode price = f.putObject("priceFilter");
      price.put("minLimit", (int) Math.floor(min));
      price.put("maxLimit", (int) Math.ceil(max));
      price.put("minSelected", sel.minPrice != null ? sel.minPrice : Math.floor(min));
      price.put("maxSelected", sel.maxPrice != null ? sel.maxPrice : Math.ceil(max));
    }
    ArrayNode sortings = f.putArray("sortingOptions");
    for (String[] s : SORTINGS) {
      ObjectNode o = sortings.addObject();
      o.put("displayName", s[1]);
      o.put("value", s[0]);
      o.put("selected", s[0].equals(sel.sortBy));
    }
    f.put("totalProducts", sel.products(sel.category, null, true).size());
    return f;
  }

  // ---------------------------------------------------------------- teasers, sponsored, suggestions

  private Reply overviewTeasers(Map<String, List<String>> q) {
    String path = String.join("/", listParam(q, "paths"));
    boolean special = "true".equals(first(q, "includeSpecialTeasers"));
    ObjectNode r = JSON.createObjectNode();
    ArrayNode sections = r.putArray("dynamicSection");
    catalogue.path("overviewTeasers").fields().forEachRemaining(e -> {
      if (path.equals(e.getKey()) || path.startsWith(e.getKey() + "/")) {
        for (JsonNode section : e.getValue()) {
          if (special || !section.path("widget").asText().endsWith("story")) sections.add(section);
        }
      }
    });
    ArrayNode nav = r.putArray("navCategories");
    for (Map.Entry<String, String> c : categoryNames.entrySet()) {
      String cat = c.getKey();
      String parent = cat.contains("/") ? cat.substring(0, cat.lastIndexOf('/')) : "";
      if (parent.equals(path)) {
        ObjectNode n = nav.addObject();
        n.put("label", c.getValue());
        n.put("link", shopUrl + "/" + cat + "/");
        n.put("class", "category");
      }
    }
    return ok(r);
  }

  private Reply sponsored(Map<String, List<String>> q) {
    Set<String> shown = new LinkedHashSet<>(listParam(q, "skus"));
    Set<String> context = new LinkedHashSet<>(listParam(q, "paths"));
    context.addAll(listParam(q, "categories"));
    for (String sku : shown) {
      JsonNode p = product(sku);
      if (p != null) context.add(p.path("path").asText());
    }
    Predicate<JsonNode> related = p -> context.stream().anyMatch(c -> !c.isEmpty()
        && (p.path("path").asText().contains(c) || categoryNames.getOrDefault(p.path("path").asText(), "").equalsIgnoreCase(c)));
    List<JsonNode> list = products.values().stream()
        .filter(p -> p.path("sponsored").asBoolean() && !shown.contains(p.path("sku").asText()))
        .sorted(Comparator.comparing((JsonNode p) -> !related.test(p)))
        .collect(Collectors.toList());
    ObjectNode r = JSON.createObjectNode();
    ArrayNode recs = r.putArray("recommendations");
    int position = 1;
    for (JsonNode p : list) {
      ObjectNode c = carouselProduct(p);
      ObjectNode beacon = c.putObject("info").putObject("beacon");
      for (String event : new String[] {"onLoad", "onView", "onClick", "onAddToBasket", "onAddToWishlist"}) {
        beacon.put(event, base + "api/beacon/" + p.path("sku").asText() + "/" + event);
      }
      c.put("position", position++);
      recs.add(c);
    }
    // The sponsored block always sits at position 2 under a fixed title, whatever page asked for
    // it.
    r.put("position", 2);
    r.put("title", "Gesponserte Produkte");
    return ok(r);
  }

  private Reply suggestions(String term) {
    String t = term.toLowerCase(Locale.GERMAN).trim();
    Set<String> candidates = new LinkedHashSet<>();
    for (JsonNode p : products.values()) {
      candidates.add(p.path("brand").asText());
      candidates.add(p.path("title").asText());
    }
    candidates.addAll(categoryNames.values());
    ArrayNode r = JSON.createArrayNode();
    for (String c : candidates) {
      boolean prefix = Arrays.stream(c.toLowerCase(Locale.GERMAN).split("[\\s,&-]+")).anyMatch(w -> w.startsWith(t));
      if (!t.isEmpty() && prefix && r.size() < 8) r.addObject().put("term", c);
    }
    return r.size() == 0 ? new Reply(204, null) : ok(r);
  }

  // ---------------------------------------------------------------- ratings, questions, baby names

  private ObjectNode ratings(JsonNode p, int page) {
    JsonNode all = p.path("ratings");
    int totalPages = Math.max(1, (all.size() + RATINGS_PAGE_SIZE - 1) / RATINGS_PAGE_SIZE);
    ObjectNode r = JSON.createObjectNode();
    r.put("articleGroupSku", p.path("sku").asText());
    r.put("overallRating", (int) Math.round(averageStars(p)));
    ObjectNode pagination = r.putObject("pagination");
    pagination.put("page", page);
    pagination.put("totalPages", totalPages);
    ArrayNode list = r.putArray("ratings");
    for (int i = (page - 1) * RATINGS_PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * RATINGS_PAGE_SIZE); i++) {
      JsonNode x = all.get(i);
      ObjectNode item = list.addObject();
      item.put("creationDate", reviewDate(x.path("creationDate").asText()));
      item.put("review", x.path("review").asText());
      item.put("stars", x.path("stars").asInt());
      item.put("title", x.path("title").asText());
      // Votes are made up from the star count and the position: the third rating (i = 2) with 4
      // stars shows 6 useful and 2 useless votes.
      item.put("usefulVotes", x.path("stars").asInt() + i);
      item.put("uselessVotes", i);
      item.put("userName", x.path("userName").asText());
    }
    r.put("totalRatings", all.size());
    return r;
  }

  /** A catalogue date (yyyy-MM-dd), at noon GMT, in the form the app's ratings presenter reads (java.util.Date's). */
  private static String reviewDate(String date) {
    SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH", Locale.ROOT);
    SimpleDateFormat out = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.UK);
    in.setTimeZone(TimeZone.getTimeZone("GMT"));
    out.setTimeZone(TimeZone.getTimeZone("GMT"));
    try {
      return out.format(in.parse(date + " 12"));
    } catch (java.text.ParseException e) {
      return date;
    }
  }

  private ObjectNode questions(JsonNode p, int page, int pageSize, boolean ascending) {
    // the form the app's questions adapter reads
    SimpleDateFormat stamp = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ROOT);
    stamp.setTimeZone(TimeZone.getTimeZone("UTC"));
    List<JsonNode> all = new ArrayList<>();
    p.path("questions").forEach(all::add);
    List<Integer> order = new ArrayList<>();
    for (int i = 0; i < all.size(); i++) order.add(ascending ? i : all.size() - 1 - i);
    ObjectNode r = JSON.createObjectNode();
    ArrayNode list = r.putArray("questions");
    String sku = p.path("sku").asText();
    for (int k = (page - 1) * pageSize; k >= 0 && k < Math.min(order.size(), page * pageSize); k++) {
      int i = order.get(k);
      String qid = sku + "-q" + (i + 1);
      ObjectNode item = list.addObject();
      item.put("questionText", all.get(i).path("question").asText());
      item.put("questionId", qid);
      ArrayNode answers = item.putArray("answers");
      int j = 0;
      for (JsonNode answer : all.get(i).path("answers")) {
        // Answer times are invented: a fixed start plus one day per answer, with each question ten
        // days after the one before. The first answer of each question is always shown as the
        // internal customer service one.
        long created = 1_700_000_000_000L + (i * 10L + j) * 86_400_000L;
        ObjectNode a = answers.addObject();
        a.put("questionId", qid);
        a.put("answerId", qid + "-a" + (++j));
        a.put("answerText", answer.asText());
        a.put("active", true);
        a.put("createdTimestamp", created);
        a.put("createdAt", stamp.format(new Date(created)));
        a.put("updatedAt", stamp.format(new Date(created)));
        a.put("userName", j == 1 ? "Kundenservice" : "Kundin");
        a.put("internal", j == 1);
      }
    }
    return r;
  }

  private Reply babyNames(String kind, Map<String, List<String>> q) {
    String gender = first(q, "gender");
    Predicate<JsonNode> genderMatch = n -> gender == null || gender.isEmpty() || gender.equalsIgnoreCase("UNKNOWN")
        || n.path("gender").asText().equalsIgnoreCase(gender) || n.path("gender").asText().equals("UNKNOWN");
    List<JsonNode> hits = new ArrayList<>();
    String lastName = first(q, "last_name") == null ? "" : first(q, "last_name");
    if (kind.equals("names")) {
      String start = first(q, "starts_with") == null ? "" : first(q, "starts_with").toLowerCase(Locale.GERMAN);
      String area = first(q, "language_area");
      for (JsonNode n : catalogue.path("babyNames")) {
        boolean areaMatch = area == null || area.isEmpty() || area.equals("unknown") || n.path("languageArea").asText().equals(area);
        if (genderMatch.test(n) && areaMatch && n.path("name").asText().toLowerCase(Locale.GERMAN).startsWith(start)) hits.add(n);
      }
    } else if (kind.equals("similar-names")) {
      String name = first(q, "name") == null ? "" : first(q, "name");
      String group = null;
      for (JsonNode n : catalogue.path("babyNames")) {
        if (n.path("name").asText().equalsIgnoreCase(name)) group = n.path("group").asText();
      }
      for (JsonNode n : catalogue.path("babyNames")) {
        boolean similar = group != null ? n.path("group").asText().equals(group)
            : !name.isEmpty() && n.path("name").asText().substring(0, 1).equalsIgnoreCase(name.substring(0, 1));
        if (genderMatch.test(n) && similar && !n.path("name").asText().equalsIgnoreCase(name)) hits.add(n);
      }
    } else {
      return notFound("baby/" + kind);
    }
    int pageSize = intParam(q, "pageSize", NAMES_PAGE_SIZE);
    int page = Math.max(1, intParam(q, "page", 1));
    ObjectNode r = JSON.createObjectNode();
    ArrayNode names = r.putArray("names");
    for (int i = (page - 1) * pageSize; i < Math.min(hits.size(), page * pageSize); i++) {
      JsonNode n = hits.get(i);
      ObjectNode o = names.addObject();
      o.put("name", n.path("name").asText());
      o.put("lastName", lastName);
      ObjectNode details = o.putObject("details");
      for (String key : new String[] {"origin", "meaning", "namedays", "variants"}) details.put(key, n.path(key).asText());
      // Currency is always empty.
      details.put("currency", "");
    }
    ObjectNode pagination = r.putObject("pagination");
    pagination.put("page", page);
    pagination.put("totalPages", Math.max(1, (hits.size() + pageSize - 1) / pageSize));
    r.put("totalNames", hits.size());
    return ok(r);
  }

  // ---------------------------------------------------------------- user, basket

  private Session session(String user) {
    return sessions.computeIfAbsent(user == null || user.isEmpty() ? "anonymous" : user, k -> new Session());
  }

  private Reply userRoute(String method, String what, JsonNode body, HttpExchange ex) {
    switch (method + " " + what) {
      case "GET info": {
        Session s = session(header(ex, "userSessionId"));
        // a guest's session has an auth session too: only the one the customer signed in under counts
        boolean signedIn = catalogue.path("customer").path("authSessionId").asText().equals(header(ex, "authSessionId"));
        ObjectNode r = JSON.createObjectNode();
        ObjectNode u = r.putObject("user");
        u.put("authenticated", signedIn);
        if (signedIn) {
          u.put("firstName", catalogue.path("customer").path("firstName").asText("Alex"));
          u.put("lastName", catalogue.path("customer").path("lastName").asText("Beispiel"));
        }
        r.putObject("basket").put("articleCount", s.basket.values().stream().mapToInt(Integer::intValue).sum());
        r.putObject("notepad").put("articleCount", s.notepad);
        return ok(r);
      }
      case "POST basket":
        return addToBasket(session(body.path("user").asText()), body);
      case "POST wishlist": {
        if (product(body.path("articleSku").asText()) == null) return notFound(body.path("articleSku").asText());
        // Only a count is kept: which product was noted is forgotten, and the notepad can't be
        // read back or emptied.
        session(body.path("user").asText()).notepad++;
        return new Reply(200, null);
      }
      case "PATCH mediaCode":
        session(body.path("user").asText()).mediaCode = body.path("mediaCode").asText();
        return new Reply(200, null);
      // The session update is echoed back unchanged, and nothing is stored.
      case "PATCH session":
        return ok(body);
      // Shopping-list changes and push registrations are accepted and forgotten.
      case "POST shopping-lists":
      case "DELETE shopping-lists":
      case "PUT push":
        return new Reply(200, null);
      default:
        return notFound("user/" + what);
    }
  }

  private Reply addToBasket(Session s, JsonNode body) {
    ObjectNode results = JSON.createObjectNode();
    int added = 0;
    for (JsonNode skuNode : body.path("skus")) {
      String sku = skuNode.asText();
      JsonNode p = product(sku);
      String status;
      if (p == null) {
        status = "404";
      } else if (p.has("sizes") && !sizeToGroup.containsKey(sku)) {
        status = "400"; // a size has to be chosen
      } else {
        boolean soldOut = !available(p);
        for (JsonNode size : p.path("sizes")) {
          if (size.path("sku").asText().equals(sku) && size.path("soldOut").asBoolean()) soldOut = true;
        }
        status = soldOut ? "404" : "200";
      }
      if (status.equals("200")) {
        s.basket.merge(sku, 1, Integer::sum);
        added++;
      }
      results.put(sku, status);
    }
    ObjectNode r = JSON.createObjectNode();
    if (added == 0) {
      r.put("timestamp", new Date().toString());
      r.put("status", "404");
      r.put("error", "Not Found");
      r.put("message", "No product could be added to the basket");
      r.put("path", "/user/basket");
      r.set("results", results);
      return new Reply(404, r);
    }
    r.put("articleCount", s.basket.values().stream().mapToInt(Integer::intValue).sum());
    r.set("results", results);
    return ok(r);
  }

  // ---------------------------------------------------------------- wishlists

  private ObjectNode wishlistJson(Wishlist w, boolean sharedView) {
    ObjectNode o = JSON.createObjectNode();
    o.put("id", w.id);
    o.put("title", w.title);
    o.put("creationDate", w.creationDate);
    o.put("type", sharedView ? "SHARED" : w.type);
    ArrayNode list = o.putArray("products");
    for (String[] item : w.items) {
      if (sharedView && !w.showBoughtProducts && item[2].equals("true")) continue;
      list.add(wishlistProduct(item));
    }
    o.put("shared", w.shared);
    o.put("showBoughtProducts", w.showBoughtProducts);
    return o;
  }

  private ObjectNode wishlistProduct(String[] item) {
    ObjectNode c = carouselProduct(product(item[0]));
    if (item[1] != null) c.put("articleSku", item[1]); else c.remove("articleSku");
    c.put("bought", item[2].equals("true"));
    return c;
  }

  private ObjectNode wishlistsJson(Session s) {
    ObjectNode r = JSON.createObjectNode();
    ArrayNode list = r.putArray("wishlists");
    s.wishlists.values().forEach(w -> list.add(wishlistJson(w, false)));
    return r;
  }

  /** Adds a product ({articleGroupSku, articleSku}) unless the list has it; false if unknown. */
  private boolean addItem(Wishlist w, JsonNode product) {
    String group = product.path("articleGroupSku").asText(product.path("articleSku").asText());
    String sku = product.path("articleSku").asText(null);
    if (product(group) == null) return false;
    group = product(group).path("sku").asText();
    String size = sku != null && sizeToGroup.containsKey(sku) ? sku : null;
    for (String[] item : w.items) {
      if (item[0].equals(group) && java.util.Objects.equals(item[1], size)) return true;
    }
    w.items.add(new String[] {group, size, "false"});
    return true;
  }

  private Wishlist newWishlist(Session s, JsonNode spec) {
    Wishlist w = new Wishlist();
    w.title = spec.path("title").asText("Wunschzettel");
    if (spec.hasNonNull("type")) w.type = spec.path("type").asText();
    if (spec.path("creationDate").isNumber()) w.creationDate = spec.path("creationDate").asLong();
    for (JsonNode p : spec.path("products")) addItem(w, p);
    s.wishlists.put(w.id, w);
    return w;
  }

  private Reply wishlistRoute(String method, List<String> s, Map<String, List<String>> q, JsonNode body, String user) {
    Session session = session(user);
    if (s.isEmpty()) {
      switch (method) {
        case "GET":
          return ok(wishlistsJson(session));
        case "POST": {
          boolean migration = "migration".equals(first(q, "action"));
          ObjectNode r = JSON.createObjectNode();
          ArrayNode list = r.putArray("wishlists");
          for (JsonNode spec : body.path("wishlists")) list.add(wishlistJson(newWishlist(session, spec), false));
          return new Reply(201, migration ? wishlistsJson(session) : r);
        }
        case "PATCH": {
          // the lists of the session in the header now belong to the given user session
          Session target = session(body.path("userSessionId").asText());
          if (target != session) {
            target.wishlists.putAll(session.wishlists);
            session.wishlists.clear();
          }
          return ok(wishlistsJson(target));
        }
        default:
          return notFound("wishlists");
      }
    }
    Wishlist w = session.wishlists.get(s.get(0));
    boolean sharedView = false;
    // another session reads a shared list, and marks its products bought
    if (w == null && (method.equals("GET") && s.size() == 1 || method.equals("PATCH") && s.size() > 1)) {
      for (Session other : sessions.values()) {
        Wishlist candidate = other.wishlists.get(s.get(0));
        if (candidate != null && candidate.shared) {
          w = candidate;
          sharedView = true;
        }
      }
    }
    if (w == null) return notFound("wishlists/" + s.get(0));
    if (s.size() == 1) {
      switch (method) {
        case "GET":
          return ok(wishlistJson(w, sharedView));
        case "DELETE":
          session.wishlists.remove(w.id);
          return new Reply(204, null);
        case "PATCH":
          if (body.has("title")) w.title = body.path("title").asText();
          if (body.has("shared")) w.shared = body.path("shared").asBoolean();
          if (body.has("showBoughtProducts")) w.showBoughtProducts = body.path("showBoughtProducts").asBoolean();
          return ok(wishlistJson(w, false));
        default:
          return notFound("wishlists/" + w.id);
      }
    }
    if (s.size() == 2 && s.get(1).equals("products") && method.equals("POST")) {
      ObjectNode r = JSON.createObjectNode();
      r.put("wishlistId", w.id);
      ArrayNode list = r.putArray("products");
      for (JsonNode p : body.path("products")) {
        if (!addItem(w, p)) return notFound(p.path("articleGroupSku").asText());
        String group = product(p.path("articleGroupSku").asText(p.path("articleSku").asText())).path("sku").asText();
        String sku = p.path("articleSku").asText(null);
        ObjectNode added = wishlistProduct(new String[] {group, sku != null && sizeToGroup.containsKey(sku) ? sku : null, "false"});
        added.remove("bought");
        added.put("shopName", p.path("shopName").asText(""));
        list.add(added);
      }
      return ok(r);
    }
    if ((s.size() == 3 || (s.size() == 5 && s.get(3).equals("sizes"))) && s.get(1).equals("products")) {
      String group = s.get(2);
      String size = s.size() == 5 ? s.get(4) : null;
      String[] found = null;
      for (String[] item : w.items) {
        if (item[0].equals(group) && (size == null || size.equals(item[1]))) found = item;
      }
      if (found == null) return notFound("wishlists/" + w.id + "/products/" + group);
      if (method.equals("DELETE")) {
        w.items.remove(found);
        return new Reply(204, null);
      }
      if (method.equals("PATCH")) {
        found[2] = String.valueOf(body.path("bought").asBoolean());
        return ok(wishlistProduct(found));
      }
    }
    return notFound("wishlists/" + String.join("/", s));
  }

  // ---------------------------------------------------------------- images

  /** A placeholder picture: one solid square whose colour follows from the name. */
  private Reply image(String name) throws IOException {
    // Pictures are generated, not product photos: the hue comes from the file name's hash with a
    // trailing -N dropped, so sku.png and sku-2.png come out the same colour.
    float hue = (name.replaceAll("-\\d+\\.png$", ".png").hashCode() & 0xffff) / 65535f;
    BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.getHSBColor(hue, 0.55f, 0.85f));
    g.fillRect(0, 0, 240, 240);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return new Reply(200, out.toByteArray(), "image/png");
  }

  /**
   * A file of a product's mediaFiles (media/content/{sku}/{name}), made from its catalogue entry: a
   * one-page PDF naming the product and the file, or a second of grey frames (YUV4MPEG2); its
   * preview (media/image/{sku}/{name}) is a placeholder picture.
   */
  private Reply media(String kind, String sku, String name) throws IOException {
    JsonNode p = product(sku);
    if (p == null) return notFound(sku);
    for (JsonNode m : p.path("mediaFiles")) {
      String type = m.path("mimeType").asText();
      if (!m.path("uri").asText().endsWith("/content/" + sku + "/" + name)) continue;
      // A media file's preview is the product's placeholder picture, the same as its main image.
      if (kind.equals("image")) return image(sku + ".png");
      if (type.equals("application/pdf")) return new Reply(200, pdf(p.path("title").asText() + ": " + name), type);
      if (type.equals("video/x-yuv4mpeg")) return new Reply(200, video(), type);
    }
    return notFound("media/" + kind + "/" + sku + "/" + name);
  }

  /** A PDF of one A4 page with one line of text (Latin-1). */
  private static byte[] pdf(String text) {
    String content = "BT /F1 14 Tf 40 780 Td (" + text.replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
    String[] objects = {
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
    StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
    StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
    for (int i = 0; i < objects.length; i++) {
      xref.append(String.format("%010d 00000 n \n", pdf.length()));
      pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
    }
    int start = pdf.length();
    pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
    // Characters outside Latin-1 in the title or file name become question marks here.
    return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
  }

  /** One second of eight 32x32 frames, dark to light grey, as YUV4MPEG2 (4:4:4). */
  private static byte[] video() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write("YUV4MPEG2 W32 H32 F8:1 Ip A1:1 C444\n".getBytes(StandardCharsets.US_ASCII));
    byte[] plane = new byte[32 * 32];
    for (int frame = 0; frame < 8; frame++) {
      out.write("FRAME\n".getBytes(StandardCharsets.US_ASCII));
      // Every request gets the same eight frames: luma rises by 24 per frame, from 32 to 200,
      // while chroma stays neutral at 128.
      Arrays.fill(plane, (byte) (32 + 24 * frame));
      out.write(plane);
      Arrays.fill(plane, (byte) 128);
      out.write(plane);
      out.write(plane);
    }
    return out.toByteArray();
  }

  // ---------------------------------------------------------------- helpers

  private static Reply ok(JsonNode json) {
    return new Reply(200, json);
  }

  private static Reply found(JsonNode json) {
    return json == null ? notFound("") : ok(json);
  }

  private static Reply notFound(String what) {
    ObjectNode err = JSON.createObjectNode();
    err.put("status", "404");
    err.put("error", "Not Found");
    err.put("message", "Nothing at " + what);
    return new Reply(404, err);
  }

  private static String header(HttpExchange ex, String name) {
    return ex.getRequestHeaders().getFirst(name);
  }

  private static Map<String, List<String>> query(String raw) throws IOException {
    Map<String, List<String>> q = new LinkedHashMap<>();
    if (raw == null) return q;
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
      String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
      q.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
    return q;
  }

  private static String first(Map<String, List<String>> q, String key) {
    List<String> values = q.get(key);
    return values == null || values.isEmpty() ? null : values.get(0);
  }

  /** All values of a repeated parameter, each also split at commas. */
  private static List<String> listParam(Map<String, List<String>> q, String key) {
    List<String> out = new ArrayList<>();
    for (String v : q.getOrDefault(key, new ArrayList<>())) {
      for (String part : v.split(",")) {
        if (!part.trim().isEmpty()) out.add(part.trim());
      }
    }
    return out;
  }

  private static int intParam(Map<String, List<String>> q, String key, int fallback) {
    try {
      return Integer.parseInt(first(q, key));
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int r; (r = in.read(buffer)) > 0; ) out.write(buffer, 0, r);
    return out.toByteArray();
  }
}
