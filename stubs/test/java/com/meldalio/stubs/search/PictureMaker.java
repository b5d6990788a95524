/*
 * Renders catalog entries into image bytes: draw paints one frame, png encodes frame 0, and gif
 * copies each of FRAMES frames into an RGB image and writes them as one ImageIO sequence. In that
 * sequence each frame has a delay of 20 hundredths of a second, and the first frame also gets a
 * looping extension. The Random is seeded from the hash of the entry id, so a given id always
 * yields the same colours and shapes. Only the animated type changes between frames: its circle
 * steps right by a quarter of the width on each frame.
 */
package com.meldalio.stubs.search;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Draws a catalog entry as a picture of the given size: PNG, or a looping GIF of a few frames for
 * the animated ones. Gray entries are drawn in gray, transparent ones on a clear background.
 */
public final class PictureMaker {
    public static final int FRAMES = 3;

    private PictureMaker() {
    }

    public static byte[] png(CatalogEntry entry, int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(draw(entry, width, height, 0), "png", out);
        return out.toByteArray();
    }

    public static byte[] gif(CatalogEntry entry, int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            for (int frame = 0; frame < FRAMES; frame++) {
                BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                rgb.createGraphics().drawImage(draw(entry, width, height, frame), 0, 0, null);
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(rgb), null);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                IIOMetadataNode control = child(root, "GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", "20");
                control.setAttribute("transparentColorIndex", "0");
                if (frame == 0) {
                    IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                    loop.setAttribute("applicationID", "NETSCAPE");
                    loop.setAttribute("authenticationCode", "2.0");
                    loop.setUserObject(new byte[]{1, 0, 0});
                    child(root, "ApplicationExtensions").appendChild(loop);
                }
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(rgb, null, metadata), null);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
        return out.toByteArray();
    }

    private static IIOMetadataNode child(IIOMetadataNode root, String name) {
        for (int i = 0; i < root.getLength(); i++) {
            if (root.item(i).getNodeName().equals(name)) return (IIOMetadataNode) root.item(i);
        }
        IIOMetadataNode node = new IIOMetadataNode(name);
        root.appendChild(node);
        return node;
    }

    /** One frame: the entry's colours come from its id, the drawing from its type. */
    static BufferedImage draw(CatalogEntry entry, int w, int h, int frame) {
        boolean clear = "trans".equals(entry.colour);
        int kind = clear ? BufferedImage.TYPE_INT_ARGB
                : "gray".equals(entry.colour) ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB;
        BufferedImage image = new BufferedImage(w, h, kind);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Random random = new Random(entry.id.hashCode());
        Color base = Color.getHSBColor(random.nextFloat(), 0.5f, 0.95f);
        Color accent = Color.getHSBColor(random.nextFloat(), 0.8f, 0.55f);
        int s = Math.min(w, h);
        if (!clear) {
            g.setPaint("lineart".equals(entry.type) ? Color.WHITE
                    : "photo".equals(entry.type) ? new GradientPaint(0, 0, base, 0, h, accent) : base);
            g.fillRect(0, 0, w, h);
        }
        g.setStroke(new BasicStroke(Math.max(1f, s / 40f)));
        switch (entry.type) {
            case "face":
                g.setColor(new Color(240, 200, 160));
                g.fillOval(w / 2 - s * 3 / 8, h / 2 - s * 4 / 9, s * 3 / 4, s * 8 / 9);
                g.setColor(Color.DARK_GRAY);
                g.fillOval(w / 2 - s / 6 - s / 24, h / 2 - s / 8, s / 12, s / 12);
                g.fillOval(w / 2 + s / 6 - s / 24, h / 2 - s / 8, s / 12, s / 12);
                g.drawArc(w / 2 - s / 6, h / 2 + s / 12, s / 3, s / 6, 180, 180);
                break;
            case "animated":
                g.setColor(accent);
                int x = (frame + 1) * w / (FRAMES + 1);
                g.fillOval(x - s / 6, h / 2 - s / 6, s / 3, s / 3);
                break;
            case "photo":
                for (int i = 0; i < 6; i++) {
                    g.setColor(new Color(random.nextInt(256), random.nextInt(256), random.nextInt(256), 140));
                    g.fillOval(random.nextInt(w), random.nextInt(h), s / 3, s / 4);
                }
                break;
            default:
                g.setColor("lineart".equals(entry.type) ? Color.BLACK : accent);
                for (int i = 0; i < 5; i++) {
                    int x1 = random.nextInt(w), y1 = random.nextInt(h);
                    if ("lineart".equals(entry.type)) g.drawLine(x1, y1, random.nextInt(w), random.nextInt(h));
                    else g.fillRect(x1 - s / 8, y1 - s / 8, s / 4, s / 4);
                }
                g.drawOval(w / 2 - s / 3, h / 2 - s / 3, s * 2 / 3, s * 2 / 3);
        }
        g.dispose();
        return image;
    }
}
