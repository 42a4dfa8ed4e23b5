/*
 * Sends notification and test emails through `NotificacaoServiceImpl` to an in-process GreenMail
 * SMTP server on a dynamic port. `lojaComEmail` registers the SMTP login and inserts an `email`
 * row that points at that port with two recipients. `pendencia` builds an integration pending item
 * from catalog entry 127 with ERP code 12345. Tests inspect what GreenMail received. GreenMail
 * keeps one copy per recipient, so a single send to the two addresses counts as two messages.
 */
package br.com.miletix.winecommerce.apiciahsop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.ContextoTeste;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.notificacao.NotificacaoServiceImpl;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.email.Email;
import br.com.miletix.winecommerce.domain.email.EmailRepository;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendeciaRepository;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class NotificacaoTest extends ContextoTeste {

    /**
     * The rule starts a fresh SMTP server before each test and stops it after; the dynamic port
     * avoids clashing with a port already in use.
     */
    @Rule
    public GreenMailRule smtp = new GreenMailRule(ServerSetupTest.SMTP.dynamicPort());

    @Autowired
    private NotificacaoServiceImpl notificacaoService;
    @Autowired
    private EmailRepository emailRepository;
    @Autowired
    private CatalogoPendeciaRepository catalogoRepository;

    private FilialEcommerce lojaComEmail() {
        // Registers the login so GreenMail accepts authentication with the same user and password
        // stored in the `email` row below.
        smtp.setUser("avisos@loja.com", "segredo");
        FilialEcommerce loja = novaFilial().getFilialEcommerce();
        jdbc.update("INSERT INTO email VALUES (?, '127.0.0.1', ?, 'avisos@loja.com', 'segredo', TRUE, 'Loja',"
                + " 'dono@loja.com, gerente@loja.com')", loja.getId(), smtp.getSmtp().getPort());
        return loja;
    }

    private PendenciaIntegracao pendencia(FilialEcommerce loja) {
        PendenciaIntegracao pendencia = new PendenciaIntegracao();
        pendencia.setFilialEcommerce(loja);
        // `obter` returns an `Optional`; `get` throws if catalog entry 127 is missing from the
        // seeded database.
        pendencia.setCatalogoPendencia(catalogoRepository.obter(127).get());
        pendencia.setCodigoErp(12345L);
        pendencia.setTipoIntegracao(TipoIntegracao.PEDIDO);
        pendencia.setDescricao("Verifique se a transportadora id e-commerce : 9 - Sedex foi integrada");
        return pendencia;
    }

    @Test
    public void pendenciaNotificadaComOLayout() throws Exception {
        notificacaoService.notificar(pendencia(lojaComEmail()));

        MimeMessage[] recebidas = smtp.getReceivedMessages();
        // One notification to two recipients gives two received copies; the first copy is enough
        // for the checks that follow.
        assertEquals(2, recebidas.length);
        MimeMessage mensagem = recebidas[0];
        assertEquals("Transportadora não integrada 12345", mensagem.getSubject());
        assertEquals("Loja <avisos@loja.com>", mensagem.getFrom()[0].toString());
        assertEquals(2, mensagem.getAllRecipients().length);
        String corpo = GreenMailUtil.getWholeMessage(mensagem);
        assertTrue(corpo.contains("Content-ID: <logo>"));
        // The raw message may be quoted-printable encoded, which writes `=` as `=3D`, so either
        // form of the inline logo reference is accepted.
        assertTrue(corpo.contains("src=3D\"cid:logo\"") || corpo.contains("src=\"cid:logo\""));
        String html = GreenMailUtil.getBody(mensagem);
        // The HTML body is read in its transfer-encoded form, so non-ASCII text is matched as its
        // quoted-printable bytes.
        for (String esperado : new String[] {"12345", "PEDIDO", "Sedex", "Vincule o m=C3=A9todo de entrega"}) {
            assertTrue(esperado, html.contains(esperado));
        }
    }

    @Test
    public void pendenciasNotificadasAoMesmoTempoChegamCadaUmaComOSeuCorpo() throws Exception {
        FilialEcommerce loja = lojaComEmail();
        ExecutorService threads = Executors.newFixedThreadPool(8);
        // Eight tasks run at the same time, each with a distinct ERP code from 1 to 8; `invokeAll`
        // returns only after every task has finished.
        threads.invokeAll(LongStream.rangeClosed(1, 8).mapToObj(n -> (Callable<Void>) () -> {
            PendenciaIntegracao pendencia = pendencia(loja);
            pendencia.setCodigoErp(n);
            notificacaoService.notificar(pendencia);
            return null;
        }).collect(Collectors.toList()));
        threads.shutdown();

        Set<String> recebidas = new TreeSet<>();
        for (MimeMessage mensagem : smtp.getReceivedMessages()) {
            String id = mensagem.getSubject().replace("Transportadora não integrada ", "");
            // Each subject's code must appear in the body's table cell, which catches a body built
            // for one pending item being sent under another's subject.
            assertTrue(GreenMailUtil.getBody(mensagem).contains("<td>" + id + "</td>"));
            recebidas.add(id);
        }
        // 16 is 8 notifications times 2 recipients; the set of 8 distinct codes shows every
        // notification arrived once per code.
        assertEquals(16, smtp.getReceivedMessages().length);
        assertEquals(8, recebidas.size());
    }

    @Test
    public void emailDeTesteEnviado() throws Exception {
        Email email = emailRepository.porFilial(lojaComEmail()).get();
        notificacaoService.validarEmail(email);

        assertEquals(2, smtp.getReceivedMessages().length);
        assertEquals("Serviço de configuração de e-mail 0", smtp.getReceivedMessages()[0].getSubject());
    }

    @Test
    public void semEmailDaLojaNadaEnviadoEOLogSalvo() {
        // The count is taken before the call because the `log` table can already hold this message
        // from earlier tests; the assert below expects exactly one more.
        int antes = jdbc.queryForObject("SELECT COUNT(*) FROM log WHERE mensagem = 'Email de notificação não está configurado'",
                Integer.class);
        notificacaoService.notificar(pendencia(novaFilial().getFilialEcommerce()));

        assertEquals(0, smtp.getReceivedMessages().length);
        assertEquals(antes + 1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM log"
                + " WHERE mensagem = 'Email de notificação não está configurado' AND tipo_integracao = 'NOTIFICACAO'", Integer.class));
    }
}
