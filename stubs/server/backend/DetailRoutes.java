// Stand-in for the app's backend: an evidence's detail, its label, its package and its certificate.
// Reads the evidence records of State.attestations (the attestation number is the attestationId,
// evidenceExtCode its hash); the detail and the labels answer only the record's own user. The evidence
// file is the one served at files/<fileUrl>. The files made here (certificate PDF and image, package
// zip) are served under files/ like any other.
package backend;

import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class DetailRoutes {
    private static final Map<String, String> TYPES = Map.of("0", "文件存证", "1", "拍照取证", "2", "录像取证",
            "3", "录音取证", "4", "录屏取证");

    static void register(BackendServer server) {
        State state = server.state();
        String url = server.url();
        // The record with the address of its file, its certificate and the attestation of its package.
        server.on("GET", "swallow/attestation/site/{attestationId}", req -> {
            JsonObject record = own(server, req, req.params.get("attestationId"));
            String type = record.has("attestationType") ? text(record, "attestationType") : text(record, "evidenceType");
            JsonObject attestation = new JsonObject();
            attestation.addProperty("no", text(record, "attestationId"));
            attestation.addProperty("attestationType", type);
            attestation.addProperty("attestationTypeCN", TYPES.getOrDefault(type, ""));
            attestation.addProperty("evidenceExtCode", text(record, "hash"));
            attestation.addProperty("fileUrl", url + "files/" + text(record, "fileUrl"));
            JsonObject detail = record.deepCopy();
            detail.addProperty("fileUrl", url + "files/" + text(record, "fileUrl"));
            detail.addProperty("pdfUrl", url + "files/" + certificate(state, record));
            detail.add("attestation", attestation);
            return detail;
        });
        // The h5 page that an evidence picture's QR code leads to: the evidence of that mappingId.
        server.on("GET", "sceneForensics/attestation-mobile", req -> state.attestations.values().stream()
                .filter(r -> text(r, "mappingId").equals(req.query.get("mappingId"))).findFirst()
                .orElseThrow(() -> new BackendServer.ApiException(404, "404", "No evidence " + req.query.get("mappingId"))));
        server.on("PUT", "swallow/attestation/site/label/{id}", req -> label(server, req, "evidenceLabel"));
        server.on("PUT", "swallow/attestation/file/label/{id}", req -> label(server, req, "fileLabel"));
        // The package itself (file attestations), under either service prefix.
        for (String prefix : List.of("swallow", "shimakaze")) {
            server.on("GET", prefix + "/attestation/zip/{no}", req -> state.files.get(pack(state, req)));
        }
        server.on("GET", "swallow/attestation/zip/info/{no}", req -> {
            String name = pack(state, req);
            JsonObject zip = new JsonObject();
            zip.addProperty("ano", req.params.get("no"));
            zip.addProperty("completeFileOss", url + "files/" + name);
            return List.of(zip);
        });
    }

    private static JsonObject record(State state, String id) {
        JsonObject record = state.attestations.get(id);
        if (record == null) {
            throw new BackendServer.ApiException("404001", "No attestation " + id);
        }
        return record;
    }

    /** The caller's own record of that id. */
    private static JsonObject own(BackendServer server, BackendServer.Request req, String id) {
        JsonObject record = record(server.state(), id);
        if (!AccountRoutes.of(server).user(req).userId.equals(text(record, "userId"))) {
            throw new BackendServer.ApiException("404001", "No attestation " + id);
        }
        return record;
    }

    /** A file attestation (type "0") takes fileLabel, an evidence evidenceLabel. */
    private static Object label(BackendServer server, BackendServer.Request req, String name) {
        JsonObject record = own(server, req, req.params.get("id"));
        if ("0".equals(text(record, "attestationType")) != name.equals("fileLabel")) {
            throw new BackendServer.ApiException("404001", "No " + (name.equals("fileLabel") ? "file " : "evidence ") + req.params.get("id"));
        }
        record.addProperty("fileLabel", text(req.json(), name));
        return null;
    }

    /** Makes the certificate PDF and image of a record once; returns the PDF's name. */
    private static String certificate(State state, JsonObject record) throws IOException {
        String id = text(record, "attestationId");
        String text = "Evidence " + id + " hash " + text(record, "hash");
        String stream = "BT /F1 12 Tf 40 800 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        state.files.putIfAbsent("certificate/" + id + ".pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));

        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 60; x++) {
                image.setRGB(x, y, y < 10 ? 0xC0392B : 0xFDF6E3);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        state.files.putIfAbsent("certificate/" + id + ".png", png.toByteArray());
        return "certificate/" + id + ".pdf";
    }

    /**
     * Builds the package of the attestation asked for (type and evidenceExtCode must be its own): the
     * evidence file and its certificate; returns its name under files/.
     */
    private static String pack(State state, BackendServer.Request req) throws IOException {
        JsonObject record = record(state, req.params.get("no"));
        String type = record.has("attestationType") ? text(record, "attestationType") : text(record, "evidenceType");
        if (!type.equals(req.query.get("type")) || !text(record, "hash").equals(req.query.get("evidenceExtCode"))) {
            throw new BackendServer.ApiException(404, "404002", "No such package");
        }
        byte[] file = state.files.get(text(record, "fileUrl"));
        if (file == null) {
            throw new BackendServer.ApiException(404, "404", "No file " + text(record, "fileUrl"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("evidence/" + text(record, "fileName")));
            zip.write(file);
            zip.putNextEntry(new ZipEntry("certificate.pdf"));
            zip.write(state.files.get(certificate(state, record)));
        }
        String name = "package/" + req.params.get("no") + ".zip";
        state.files.put(name, bytes.toByteArray());
        return name;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
