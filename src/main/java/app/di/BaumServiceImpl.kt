/*
 * Builds the app's navigation tree (the side navigation plus the slider menu) from a Baum document
 * taken from a local cache, the network or a bundled raw resource. loadNavigationTree is the entry
 * point: it resolves the config, loads municipalities, picks a Baum source, then maps its
 * containers by country and brand. A cached Baum is reused until its stored expiry time passes. A
 * successful network fetch goes through saveBaum, which resets that expiry.
 */
package app.di

import android.app.Application
import android.content.Context
import analytics.perf.PerformanceTrace
import app.config.AppPreferencesManager
import app.config.BaumRepository
import app.config.ConfigManager
import app.navigation.SideNavigationMapper
import app.network.config.ConfigHelper
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.analytics.Performance
import ch.nzz.vamp.data.domain.BaumException
import ch.nzz.vamp.data.model.Config
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.NavigationTree
import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.data.model.SideNavigation
import ch.nzz.vamp.data.model.SliderMenu
import ch.nzz.vamp.data.network.dto.BaumDTO
import app.json.GsonProvider
import logging.AppLog
import api.BaumApi

class BaumServiceImpl(
    application: Application,
    private val configManager: ConfigManager,
    private val baumRepository: BaumRepository,
    private val appPreferencesManager: AppPreferencesManager,
    private val thunderManager: ConversionUseCase,
    private val navigationTreeMapper: SideNavigationMapper,
    private val gsonProvider: GsonProvider,
) : BaumService {

    private val context: Context = application

    override fun saveBaum(baum: BaumDTO.Baum) {
        // The timestamp stored next is the moment of expiry, not of saving, so readers compare it
        // directly against the current time.
        appPreferencesManager.saveBaum(baum)
        // the cached Baum stays valid for 30 minutes
        appPreferencesManager.saveBaumTimestamp(System.currentTimeMillis() + 30 * 60 * 1000L)
    }

    /**
     * Builds a new API client on every call, using the login and password from the config. The
     * same URL serves as both base URL and request argument. Exceptions are not caught here and
     * reach the caller.
     */
    suspend fun fetchBaum(config: Config): BaumDTO {
        val baumUrl = config.general.baum.url
        val perf = PerformanceTrace(Performance.Event.BaumLoad)
        perf.start()
        val retrofit = ConfigHelper.buildApiClient(
            baseUrl = baumUrl,
            username = config.general.baum.login,
            password = config.general.baum.password
        )
        val baumApi = retrofit.create(BaumApi::class.java)
        val baum = baumApi.getBaum(baumUrl, "Android", "52016")
        perf.stop()
        return baum
    }

    override suspend fun loadNavigationTree(
        countryModel: CountryModel?,
        region: Region?
    ): NavigationTree {
        // Uses the config already held by configManager and loads it only when none is present.
        val config = configManager.config ?: configManager.loadConfig()
        // Runs on every call, before the Baum is chosen. Its own failures are swallowed, so it
        // never blocks navigation loading.
        loadMunicipalities(config)

        // A cache read that throws is treated the same as an empty cache.
        val baumDTO = try {
            appPreferencesManager.loadBaum()
        } catch (e: Exception) {
            null
        }

        val timestamp = appPreferencesManager.loadBaumTimestamp()

        // refresh from remote when nothing is cached or the cache has expired
        val baum = if (baumDTO == null || timestamp < System.currentTimeMillis()) {
            val remote = try {
                fetchBaum(config).baum?.also { saveBaum(it) }
            } catch (e: Exception) {
                AppLog.logger.tag("BaumService")
                AppLog.logger.i("Couldn't fetch remote Baum data")
                null
            }
            // Fallback order: a fresh remote Baum, then the cached one even if expired, then the
            // bundled raw resource.
            remote ?: baumDTO ?: loadRawBaum()
        } else {
            baumDTO
        } ?: throw BaumException()

        val sliderMenu = run {
            val menu = mutableListOf<List<SliderMenu.ContainerItem>>()
            when {
                (countryModel ?: CountryModel.Unknown) == CountryModel.DE && navigationTreeMapper.flavorConfigurator.brand == "NZZ" -> {
                    baum.mainNavigationAppDe.containers
                        .forEachIndexed { index, container ->
                        menu += container.items.map {
                            // Only an exact match is rewritten: "/briefing" becomes
                            // "/briefing?intl=true", while "/briefing/x" is left unchanged.
                            val url = it.url.let { if (it == "/briefing") "$it?intl=true" else it }
                            SliderMenu.ContainerItem(id = it.id, name = it.name, url = url, external = it.external, containerIndex = index, renderStyle = it.renderStyle)
                        }
                    }
                }
                else -> {
                    val startUrl = region?.startseite
                    baum.mainNavigationApp.containers
                        .forEachIndexed { index, container ->
                            menu += container.items.map {
                                // Any URL containing "/startseite", matched case-insensitively, is
                                // replaced by the region's start page, e.g. "/Startseite" becomes
                                // region.startseite. Without a region the URL is kept.
                                val url = if (it.url?.contains("/startseite", true) == true && startUrl != null) startUrl else it.url
                                SliderMenu.ContainerItem(id = it.id, name = it.name, url = url, external = it.external, containerIndex = index, renderStyle = it.renderStyle)
                            }
                        }
                }
            }
            SliderMenu(menu)
        }

        val navigationTree = run {
            // Only the first container is mapped, so an empty container list throws
            // IndexOutOfBoundsException.
            val fullNavigationContainer = when {
                countryModel == CountryModel.DE && navigationTreeMapper.flavorConfigurator.brand == "NZZ" ->
                    baum.fullNavigationAppDe.containers[0]
                else ->
                    baum.fullNavigationApp.containers[0]
            }
            val sideNav = SideNavigationMapper.mapSections(
                fullNavigationContainer,
                region,
                countryModel ?: CountryModel.Unknown
            )
            SideNavigation(sideNav)
        }

        return NavigationTree(navigationTree, sliderMenu)
    }

    private fun loadRawBaum(): BaumDTO.Baum? {
        val resId = context.resources.getIdentifier("baum", "raw", context.packageName)
        // getIdentifier returns 0 when no raw resource named "baum" exists, so this fallback then
        // yields null.
        if (resId == 0) return null
        val json = context.resources.openRawResource(resId).use { it.reader().readText() }
        // The raw JSON has the same shape as the network response, so the whole DTO is parsed and
        // its inner Baum is returned.
        return gsonProvider.gson.fromJson(json, BaumDTO::class.java).baum
    }

    suspend fun loadMunicipalities(config: Config) {
        val trace = PerformanceTrace(Performance.Event.ThunderMunicipalities)
        trace.start()
        try {
            val municipalitiesUrl = config.general.thunder.municipalitiesUrl
            // With no URL configured, the fetch is skipped and VampApp.municipalities keeps its
            // previous value.
            if (municipalitiesUrl != null) {
                val municipalities = thunderManager
                    .fetchBaumToken(municipalitiesUrl)
                VampApp.municipalities = municipalities
            }
        } catch (e: Exception) {
            // municipalities are optional, a failed load is ignored
        }
        // Reached after both success and failure because the catch above swallows every Exception.
        trace.stop()
    }
}
