/*
 * Sets up Spring MVC for the controller package with AspectJ proxies enabled, and supplies the
 * Gson bean that the Retrofit converters use. That Gson reads and writes only fields marked
 * @Expose, and registerZonedDateTime adds a ZonedDateTime adapter from the gson-javatime library.
 */
package br.com.miletix.winecommerce.apiciahsop.controller;

import com.fatboyindustrial.gsonjavatime.Converters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@EnableWebMvc
@Configuration
@EnableAspectJAutoProxy
@ComponentScan(value = "br.com.miletix.winecommerce.apiciahsop.controller")
public class ContextApiRestConfig extends WebMvcConfigurerAdapter {
	
	@Bean
	Gson gson() {
		GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
		return Converters.registerZonedDateTime(builder).create();
	}
	
}
