/*
 * Retrofit error handler that turns each failed call into an error Log and saves it through
 * LogRepository. Callers first use handlerError to place a new Log with the acao, tipoIntegracao
 * and ERP code in a per-thread slot. When Retrofit later calls handleError on that thread, it
 * builds an ErroApi from the response body or from the failure kind, converts it with
 * ErroApiTransform, fills the thread's Log and saves it. The Log stays in the slot afterwards, so
 * a second failure before the next handlerError call fills and saves that same object again.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.ErrorHandlerLog;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ErroApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.log.Erro;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;

import java.time.LocalDateTime;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import retrofit.RetrofitError;

/**
 * Holds one Log per thread: handlerError replaces it, and handleError fills it and saves it.
 */
@Component
class ErroServiceImpl implements ErrorHandlerLog {

	private static final Logger LOG = LoggerFactory.getLogger(ErroServiceImpl.class);

	@Autowired
	private LogRepository logRepository;

	@Autowired
	private ErroApiTransform transform;

	/**
	 * A thread that never called handlerError gets an empty Log on first use, with no acao and no
	 * log type.
	 */
	private final ThreadLocal<Log> log = ThreadLocal.withInitial(Log::new);

	@Override
	@Transactional
	public Throwable handleError(final RetrofitError cause) {
		LOG.error("Erro ocorrido ao tentar integrar com api-cishop.");
		LOG.error("Kind: {}, Url:{}, {};", cause.getKind().name(), cause.getUrl(), cause);
		LOG.error("{};", cause);
		// getLog sets the message again for each failure, so the URL is appended once.
		final Log log = getLog(transform.parse(getError(cause)));
		log.setMensagem(log.getMensagem() + " Erro causado ao tentar acessar : " + cause.getUrl());
		if (logIsValid(log))
			logRepository.salvarErroApiCiashop(log);

		return cause;
	}

	private boolean logIsValid(final Log log) {
		if (Objects.isNull(log))
			return false;

		if (Objects.isNull(log.getMensagem()) && Objects.isNull(log.getDetalhe()))
			return false;

		return true;
	}

	/**
	 * The API's message and its first detail's details are used.
	 */
	private Log getLog(final Erro erro) {
		final Log log = this.log.get();
		log.setData(LocalDateTime.now());
		log.setErro(erro);
		log.setMensagem(erro.getMensagem());
		log.setDetalhe(erro.getErros().stream().findFirst().map(d -> d.getDetalhes()).orElse(null));

		return log;
	}

	private ErroApi getError(final RetrofitError cause) {
		String mensage = "";
		switch (cause.getKind()) {
			case CONVERSION:
				mensage = "Erro ao tentar conectar com api-ciashop. Verifique se a URL está correta";
				break;
			case NETWORK:
				mensage = "Erro ao tentar conectar com api-ciashop. Verifique acesso a rede local. "
						+ cause.getLocalizedMessage();
				break;
			case HTTP:
				mensage = "Erro ocorrido na api ciashop manager";
				break;
			default:
				break;
		}

		ErroApi erro;
		// If the body is missing or cannot be read as ErroApi, a fallback is used with code 500
		// and the text chosen above for the failure kind. For example, a NETWORK failure gets the
		// local-network hint followed by the exception's message.
		try {
			erro = (ErroApi) cause.getBodyAs(ErroApi.class);
		} catch (RuntimeException e) {
			erro = null;
		}
		if (Objects.isNull(erro)) {
			erro = new ErroApi();
			erro.setMensagem(mensage);
			erro.setCodigo(500);
		}
		return erro;
	}

	@Override
	public void handlerError(final Acao acao, final TipoIntegracao tipoIntegracao, final Integer codigoErp) {
		final Log log = new Log();
		log.setAcao(acao);
		log.setTipoIntegracao(tipoIntegracao);
		log.setTipoLog(TipoLog.ERRO);
		// Without an ERP code, codigoWinthor is never set on the new Log.
		if (Objects.nonNull(codigoErp))
			log.setCodigoWinthor(codigoErp.longValue());
		this.log.set(log);
	}

}
