/*
 * Stand-in for the font server that FontsActivity's download list names (GB.downloadFonts fetches from it).
 * A small HTTP file server on localhost: GET /<path> answers with the file <folder>/<path>.
 * At start it puts into <folder>/wp-content/uploads/Fonts/ a copy of a font this machine has
 * (the .ttf files under /usr/share/fonts, in turn) under each name the app lists.
 *
 * Run from the project's root: java stubs/FontServer.java [port, default 8765] [folder, default target/font-server]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FontServer {
    static final String[] NAMES = ("Iphone ProductSans Rekaa Comfortaa Kufi bunylips Nekar Transformers"
            + " Almohannad HappyGiraffe AlmohanadBold Passing_Notes Mobily BeStillKnowHB ALMajd BowBabyFlo"
            + " Aljazeera solid_3d Alarabiya Bauhaus Kufi_2 CaviarDreams Markerfelt Cheri Motla_bold HaryPotter"
            + " Zaman orange_juice Rosenio woodcutter_carnage").split(" ");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path root = Paths.get(args.length > 1 ? args[1] : "target/font-server").toAbsolutePath().normalize();
        Path fonts = root.resolve("wp-content/uploads/Fonts");
        Files.createDirectories(fonts);
        List<Path> machine;
        try (Stream<Path> found = Files.walk(Paths.get("/usr/share/fonts"))) {
            machine = found.filter(p -> p.toString().endsWith(".ttf")).sorted().collect(Collectors.toList());
        }
        if (machine.isEmpty()) {
            throw new IOException("no .ttf under /usr/share/fonts (apt-get install fonts-dejavu-core)");
        }
        for (int i = 0; i < NAMES.length; i++) {
            Path copy = fonts.resolve(NAMES[i] + ".ttf");
            if (!Files.exists(copy)) {
                Files.copy(machine.get(i % machine.size()), copy);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (found ? " 200" : " 404"));
            exchange.sendResponseHeaders(found ? 200 : 404, found ? Files.size(file) : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file, out);
                }
            }
            exchange.close();
        });
        server.start();
        System.out.println("Serving " + root + " at http://localhost:" + port + "/");
    }
}
