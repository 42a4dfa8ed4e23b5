package br.com.miletix.winecommerce.utils;

import br.com.miletix.winecommerce.domain.Imagem;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ImagemUtil {

    private static final String EXTENSOES = "(?i).*\\.(png|jpe?g|gif|bmp|webp)";

    /**
     * The image files of a folder in name order, numbered from 1, with their content in Base64; an
     * empty list when the folder has none or does not exist.
     */
    public List<Imagem> getImagens(String diretorio) {
        Path pasta = Paths.get(diretorio);
        List<Imagem> imagens = new ArrayList<>();
        if (!Files.isDirectory(pasta)) {
            return imagens;
        }
        try (Stream<Path> arquivos = Files.list(pasta)) {
            List<Path> ordenados = arquivos.filter(a -> a.getFileName().toString().matches(EXTENSOES))
                    .sorted().collect(Collectors.toList());
            for (Path arquivo : ordenados) {
                String base64 = Base64.getEncoder().encodeToString(Files.readAllBytes(arquivo));
                imagens.add(new Imagem(imagens.size() + 1, arquivo.getFileName().toString(), base64));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return imagens;
    }
}
